package app.async;

import D6.n_2;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

/**
 * Implementation of a task marking ad views as not visible in OMSDK hierarchy
 */
public final class HideTask extends ImpressionTask
{
    public HideTask(TaskHost host, HashSet<String> ids, JSONObject json, long timestamp) {
        super(host, ids, json, timestamp);
    }

    @Override
    public final String doInBackground(Object[] args) {
        // The payload is always serialized here; unlike ShowTask, there is no skip for an
        // unchanged hierarchy.
        return payload.toString();
    }

    @Override
    public final void onPostExecute(String omsdkViewInfo)
    {
        // when the task is executed, mark all matching and valid trackers as not visible and pass
        // them the serialized OMSDK view info
        G6.c_2 tracked = G6.c_2.c;
        if (tracked != null) {
            for (n_2 session: Collections.unmodifiableCollection(tracked.a)) {
                if (ids.contains(session.h)) {
                    I6.a_2 state = session.e;
                    // Skips sessions whose state.f is later than this task's timestamp and
                    // sessions already not visible, so a repeated hide sends nothing.
                    if (timestamp >= state.f && state.e != I6.a_2.a_3.AD_STATE_NOTVISIBLE) {
                        state.e = I6.a_2.a_3.AD_STATE_NOTVISIBLE;
                        G6.i_2.a.a(state.g(), "setNativeViewHierarchy", omsdkViewInfo, state.a);
                    }
                }
            }
        }
        super.onPostExecute(omsdkViewInfo);
    }
}
