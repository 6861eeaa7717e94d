/*
 * Keeps one lazily created shared instance. As a foreground listener it calls U6.a_2.b() when the
 * app comes to the foreground, and on background it removes U6.a_2.l from U6.a_2.j and then clears
 * j.
 */
package app.foreground;

public final class PollingController implements ForegroundMonitor.ForegroundListener {
    public static PollingController sharedInstance;
    public P6.a_2 sessionManager;
    public AdSessionRegistry registry;
    public float ratio;
    public final F6.b_2 timer;

    public PollingController(F6.d_2 monitor, F6.b_2 timer) {
        this.timer = timer;
        // ratio starts at 0, and only the timer argument is kept.
        this.ratio = 0.0F;
    }

    public static PollingController getInstance() {
        // The first call builds the instance with a new F6.b_2 and a new F6.d_2; later calls
        // return that same object.
        if (sharedInstance == null) {
            F6.b_2 timer = new F6.b_2();
            F6.d_2 monitor = new F6.d_2();
            sharedInstance = new PollingController(monitor, timer);
        }
        return sharedInstance;
    }

    @Override
    public final void onForegroundChanged(boolean isForeground) {
        if (isForeground) {
            U6.a_2.h.getClass();
            U6.a_2.b();
        } else {
            U6.a_2.h.getClass();
            // Because j is cleared after its callbacks are removed, a second background notice
            // finds j null and does nothing.
            if (U6.a_2.j != null) {
                U6.a_2.j.removeCallbacks(U6.a_2.l);
                U6.a_2.j = null;
            }
        }
    }
}
