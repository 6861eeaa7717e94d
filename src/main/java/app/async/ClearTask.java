/*
 * Queued task whose background step resets the host's field a, the payload ShowTask last stored,
 * to null.
 */
package app.async;

public final class ClearTask extends QueuedTask
{
    public ClearTask(TaskHost host)
    {
        super(host);
    }

    @Override
    public final String doInBackground(Object[] args)
    {
        K6.d_2 s = (K6.d_2)host;
        s.a = null;
        return null;
    }
}
