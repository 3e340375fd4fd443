/*
 * Schedules and cancels named tasks through the Evernote android-job library, and builds the job
 * that runs each tag. schedule turns a TaskConfig into a one-off or periodic JobRequest and stores
 * the returned job id under the tag in JobIdStore. cancel reads that id back to cancel the job.
 * The constructor registers this object as the creator that JobManager asks for each tag's job.
 */
package co.ronash.pushe.task.job;

import android.content.Context;

import co.ronash.pushe.task.model.TaskConfig;
import co.ronash.pushe.task.scheduler.TaskScheduler;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobApi;
import com.evernote.android.job.JobConfig;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import co.ronash.pushe.storage.prefs.JobIdStore;

public class JobScheduler implements TaskScheduler, JobCreator {
    /**
     * Sets up the JobManager, turns off its logcat output and GCM API, allows API 14 devices, then
     * registers this creator.
     */
    public JobScheduler(Context context) {
        JobManager.create(context);
        JobConfig.setLogcatEnabled(false);
        JobConfig.setForceAllowApi14(true);
        JobConfig.setApiEnabled(JobApi.GCM, false);
        JobManager.instance().addJobCreator(this);
    }

    private static void applyConfig(JobRequest.Builder builder, TaskConfig config) {
        builder.setUpdateCurrent(config.updateCurrent);
        builder.setRequiredNetworkType(config.requiresNetwork ? JobRequest.NetworkType.CONNECTED : JobRequest.NetworkType.ANY);
    }

    @Override
    public final void cancel(Context context, String taskName) {
        JobIdStore store = JobIdStore.getInstance(context);
        // A tag with no entry is skipped, and so is a stored id of 0 or below.
        if (store.preferences.contains(taskName)) {
            int jobId = store.getInt(taskName, 0);
            if (jobId > 0) {
                JobManager.create(context).cancel(jobId);
            }
        }
    }

    @Override
    public final void schedule(Context context, String tag, TaskConfig config) {
        assert config.interval != null;
        JobRequest request;
        if (config.interval <= 0) {
            JobRequest.Builder builder = new JobRequest.Builder(tag);
            applyConfig(builder, config);
            // With delay 1000 and windowLength 500, the window runs from 1001 to 1501.
            builder.setExecutionWindow(config.delay + 1L, config.delay + 1L + config.windowLength);
            request = builder.build();
        } else {
            /* Add a random delay of up to a quarter of the interval to the period */
            long varianceFactor = 4;
            long variance = config.interval / varianceFactor;
            // Interval 400000 gives variance 100000, so the period falls between 400000 and just
            // under 500000.
            long delay = (int) (Math.random() * variance);
            JobRequest.Builder builder = new JobRequest.Builder(tag);
            applyConfig(builder, config);
            builder.setPeriodic(config.interval + delay);
            request = builder.build();
        }
        int jobId = request.schedule();
        // Overwrites any earlier id for the tag, so cancel reaches only the latest job.
        JobIdStore.getInstance(context).putInt(tag, jobId);
    }

    @Override
    public Job create(String tag) {
        // JobManager calls this with the request's tag when it runs a job.
        return new TaskJob(tag);
    }
}
