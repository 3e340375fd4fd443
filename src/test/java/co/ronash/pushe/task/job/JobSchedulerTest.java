/*
 * Tests JobScheduler with Robolectric by scheduling a job tagged with this test class's name,
 * checking that one request exists, running the created TaskJob so it calls this class's run, then
 * checking that cancel removes the request.
 */
package co.ronash.pushe.task.job;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import co.ronash.pushe.task.model.TaskConfig;

import com.evernote.android.job.JobConfig;
import com.evernote.android.job.JobManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JobSchedulerTest implements Runnable {
    /**
     * Static because TaskJob runs a fresh instance made by reflection, not this test object.
     */
    static int runs;

    @Override
    public void run() {
        runs++;
    }

    @Test
    public void schedulesRunsAndCancelsTask() {
        Context context = RuntimeEnvironment.getApplication();
        JobConfig.setForceAllowApi14(true);
        JobScheduler scheduler = new JobScheduler(context);
        String tag = getClass().getName();
        TaskConfig config = new TaskConfig();
        config.interval = 0L;
        scheduler.schedule(context, tag, config);
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag(tag).size());
        // TaskJob never reads its params, so null is enough here.
        assertEquals(TaskJob.Result.SUCCESS, ((TaskJob) scheduler.create(tag)).onRunJob(null));
        assertEquals(1, runs);
        // "none" names no class, so Class.forName throws and the job reports FAILURE.
        assertEquals(TaskJob.Result.FAILURE, new TaskJob("none").onRunJob(null));
        scheduler.cancel(context, tag);
        assertEquals(0, JobManager.instance().getAllJobRequestsForTag(tag).size());
    }
}
