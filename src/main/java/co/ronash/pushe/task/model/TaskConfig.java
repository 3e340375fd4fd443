/*
 * Plain holder of options passed to TaskScheduler.schedule; interval is boxed, so it can be null.
 */
package co.ronash.pushe.task.model;

public class TaskConfig {
    public boolean updateCurrent;
    public boolean requiresNetwork;
    public Long interval;
    public long delay;
    public long windowLength;
}
