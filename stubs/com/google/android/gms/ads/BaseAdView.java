// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by Maven Central): only the members
// the app calls. No ad is ever served: every load ends with a "no fill" failure, so the app's fallbacks run.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty view: no banner is ever loaded into it. */
public abstract class BaseAdView extends FrameLayout {
    protected BaseAdView(Context context) { super(context); }

    public void destroy() {}

    public void pause() {}

    public void resume() {}
}
