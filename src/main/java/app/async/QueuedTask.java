package app.async;

import android.os.AsyncTask;

public abstract class QueuedTask extends AsyncTask<Object, Void, String>
{
    /**
     * Host for the task
     */
    public final TaskHost host;

    public QueuedTask(TaskHost host) {
        this.host = host;
    }

    /**
     * Runs on the main thread after doInBackground. Subclasses that override it must call super,
     * or the queue stalls.
     */
    @Override
    public void onPostExecute(String omsdkViewInfo)
    {
        // after execution of the task queue the next
        if (queue != null) {
            queue.current = null;
            queue.runNext();
        }
    }

    // reference to managing queue
    public TaskQueue queue;

    public interface TaskHost
    {
    }
}
