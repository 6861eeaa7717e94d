/*
 * Base class for queued tasks that carry a set of target ids, a JSON payload and a timestamp,
 * which subclasses match against tracked sessions.
 */
package app.async;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class ImpressionTask extends QueuedTask
{
    public final HashSet<String> ids;
    public final JSONObject payload;
    public final long timestamp;

    public ImpressionTask(QueuedTask.TaskHost host, HashSet<String> ids, JSONObject json, long timestamp) {
        super(host);
        // Copies the ids, so later changes to the caller's set do not change which sessions this
        // task targets.
        this.ids = new HashSet<>(ids);
        this.payload = json;
        this.timestamp = timestamp;
    }
}
