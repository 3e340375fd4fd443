/*
 * Runs a job whose tag names a Runnable class by creating that class through its no-argument
 * constructor and calling run.
 */
package co.ronash.pushe.task.job;

import com.evernote.android.job.Job;

public class TaskJob extends Job {
    private final String tag;

    public TaskJob(String tag) {
        this.tag = tag;
    }

    @Override
    protected Result onRunJob(Params params) {
        try {
            ((Runnable) Class.forName(tag).newInstance()).run();
            return Result.SUCCESS;
        } catch (Exception e) {
            return Result.FAILURE;
        }
    }
}
