/*
 * Adapts one owner object to several callback interfaces, and each method casts the owner to the
 * one type it needs, so an instance serves only the role that matches the object it was built
 * with. When an analytics connector becomes available, it registers a listener and, on success,
 * wires one breadcrumb source and one event logger into both that listener and the owner's proxy.
 * The other methods forward to a two-argument function, a color space's transfer function, a
 * dev-tools fragment or a static ad-view helper.
 */
package app.main.navigation;

import android.graphics.ColorSpace;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.Preference;

import com.applovin.impl.ub_2;
import com.google.android.material.navigation.NavigationBarView;
import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class AnalyticsHandler implements NavigationBarView.b_2, androidx.fragment.app.J_2, ub_2.a_2, f0.i_2,
        O5.a_2.a_3, Preference.c_2 {
    public final Object owner;

    public AnalyticsHandler(Object obj) {
        this.owner = obj;
    }

    @Override
    public Object a() {
        return com.applovin.impl.adview.a_2.v((com.applovin.impl.adview.a_2) this.owner);
    }

    @Override
    public void b(O5.b_2 provider) {
        t5.a_2 proxy = (t5.a_2) this.owner;
        proxy.getClass();
        u5.f_2 logger = u5.f_2.a;
        logger.b("AnalyticsConnector now available.");
        o5.a_2 connector = (o5.a_2) provider.get();
        v5.e_2 eventLogger = new v5.e_2(connector);
        t5.b_2 connectorListener = new t5.b_2();
        // The second origin is tried only when the first registration returns null, and if both
        // return null the listener is never wired and the already-registered message is logged.
        J.A_2 registration = connector.e("clx", connectorListener);
        if (registration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            registration = connector.e("crash", connectorListener);
            if (registration != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (registration != null) {
            logger.b("Registered Firebase Analytics listener.");
            v5.d_2 breadcrumbSource = new v5.d_2();
            v5.c_2 blockingEventLogger = new v5.c_2(eventLogger, TimeUnit.MILLISECONDS);
            // Copying the queued handlers and replacing proxy.b and proxy.a happen under the
            // proxy's lock, so code that also locks on the proxy sees either the old state or the
            // new source already holding every queued handler.
            synchronized (proxy) {
                // hand every handler queued so far over to the new source
                for (w5.a_2 handler : (ArrayList<w5.a_2>) proxy.c) {
                    breadcrumbSource.b(handler);
                }
                connectorListener.b = breadcrumbSource;
                connectorListener.a = blockingEventLogger;
                proxy.b = breadcrumbSource;
                proxy.a = blockingEventLogger;
            }
        } else {
            logger.d("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override
    public void c(Bundle bundle, String str) {
        Function2 callback = (Function2) this.owner;
        Intrinsics.checkNotNullParameter(str, "p0");
        // The string goes first, which reverses this method's parameter order.
        callback.invoke(str, bundle);
    }

    @Override
    public double d(double d) {
        // A color space that is not RGB throws ClassCastException at this cast.
        return ((ColorSpace.Rgb) ((ColorSpace) this.owner)).getEotf().applyAsDouble(d);
    }

    @Override
    public void a(Preference preference) {
        DevToolsPreferenceFragment fragment = (DevToolsPreferenceFragment) this.owner;
        fragment.getDebugPrefs().setClearedFlag(false);
        fragment.showToast("cleared");
    }
}
