// Stand-in for the Bukkit API, not a Minecraft server: one scheduled task and when it runs next.
package org.bukkit.scheduler;

public class BukkitTask {
    private final int taskId;
    private final Runnable task;
    private final long period;
    private long nextTick;

    BukkitTask(int taskId, Runnable task, long nextTick, long period) {
        this.taskId = taskId;
        this.task = task;
        this.nextTick = nextTick;
        this.period = period;
    }

    public int getTaskId() {
        return taskId;
    }

    /** Runs the task if it is due at this tick; true when it will not run again. */
    boolean runIfDue(long tick) {
        if (nextTick != tick) {
            return false;
        }
        nextTick += period;
        task.run();
        return period <= 0;
    }
}
