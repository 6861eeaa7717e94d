package app.async;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The queue managing a chain of tasks in order
 */
public final class TaskQueue
{
    /**
     * Pending tasks in the queue
     */
    public final ArrayDeque<QueuedTask> pending;
    /**
     * Current running task
     */
    public QueuedTask current;
    /**
     * Executor used to make sure all tasks are executed in order
     */
    public final ThreadPoolExecutor executor;

    public TaskQueue()
    {
        pending = new ArrayDeque<>();
        current = null;
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        // One core thread, one maximum thread and an unbounded queue, so tasks never run
        // concurrently and none are rejected.
        executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, queue);
    }

    //----------------------------------------------------------------------------------------------

    public final void runNext()
    {
        // Gets null when nothing is pending, which leaves the queue idle until runNext is called
        // again.
        current = pending.poll();

        if (current != null) {
            current.executeOnExecutor(executor);
        }
    }
}
