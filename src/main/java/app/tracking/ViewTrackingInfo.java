/*
 * Snapshot of a view taken at construction: a ViewReference wrapping it, its class's canonical
 * name and the obstruction purpose passed in.
 */
package app.tracking;

import android.view.View;

import adsession.ObstructionPurpose;
import refs.ViewReference;

public final class ViewTrackingInfo {
    public final ObstructionPurpose callback;
    public final ViewReference viewRef;
    public final String viewClassName;

    public ViewTrackingInfo(View view, ObstructionPurpose callback) {
        this.viewRef = new ViewReference(view);
        // getCanonicalName returns null for anonymous and local classes, so viewClassName may be
        // null.
        this.viewClassName = view.getClass().getCanonicalName();
        this.callback = callback;
    }
}
