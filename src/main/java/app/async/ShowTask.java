package app.async;

import D6.n_2;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

/**
 * Implementation of a task showing an ad view in OMSDK hierarchy
 */
public final class ShowTask extends ImpressionTask
{
    public ShowTask(TaskHost host, HashSet<String> ids, JSONObject json, long timestamp) {
        super(host, ids, json, timestamp);
    }

    @Override
    public final String doInBackground(Object[] args)
    {
        // The cast fails unless the host is a K6.d_2.
        final K6.d_2 client = (K6.d_2)host;
        // skip the hierarchy if it equals the last one sent, otherwise remember it
        final String result;
        if (J6.a_2.e(payload, client.a)) {
            result = null;
        }
        else {
            // Written on the executor thread, as ClearTask does; the single-thread executor keeps
            // both in order.
            client.a = payload;
            result = payload.toString();
        }
        return result;
    }

    @Override
    public final void onPostExecute(String omsdkViewInfo)
    {
        // when the task is executed, simply pass serialized OMSDK view info to all matching and
        // valid trackers
        if (!TextUtils.isEmpty(omsdkViewInfo)) {
            G6.c_2 tracked = G6.c_2.c;
            if (tracked != null) {
                for (n_2 session: Collections.unmodifiableCollection(tracked.a)) {
                    if (ids.contains(session.h)) {
                        I6.a_2 state = session.e;
                        // Tasks older than a session's state.f are ignored. Unlike HideTask, an
                        // already visible session is still sent the hierarchy.
                        if (timestamp >= state.f) {
                            state.e = I6.a_2.a_3.AD_STATE_VISIBLE;
                            G6.i_2.a.a(state.g(), "setNativeViewHierarchy", omsdkViewInfo, state.a);
                        }
                    }
                }
            }
        }
        super.onPostExecute(omsdkViewInfo);
    }
}
