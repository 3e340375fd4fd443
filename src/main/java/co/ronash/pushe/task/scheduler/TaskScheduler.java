/*
 * Contract for scheduling a task under a tag with TaskConfig options and cancelling it by name.
 */
package co.ronash.pushe.task.scheduler;

import android.content.Context;

import co.ronash.pushe.task.model.TaskConfig;

public interface TaskScheduler {
    void cancel(Context context, String taskName);

    void schedule(Context context, String tag, TaskConfig config);
}
