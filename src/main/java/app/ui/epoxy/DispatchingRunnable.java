/*
 * Runnable whose id picks one of three actions on the stored instance. An id of 0 reports an ad
 * impression for a NativeAdItemView, 1 passes the instance to a static call, and any other id runs
 * the runnable held by a DeferredRunner.PendingRunnable. instance must be of the type its id
 * expects, or the cast throws ClassCastException.
 */
package app.ui.epoxy;

import deferred.DeferredRunner;

public final class DispatchingRunnable implements Runnable {
  public final int id;
  public final Object instance;

  public DispatchingRunnable(Object obj, int i10) {
    this.id = i10;
    this.instance = obj;
  }

  @Override
  public final void run() {
    switch (this.id) {
      case 0: {
        NativeAdItemView.invokeOnAdImpression((NativeAdItemView) this.instance);
        return;
      }

      case 1: {
        com.applovin.impl.sdk.j_2.g((com.applovin.impl.sdk.j_2) this.instance);
        return;
      }

      // Runs the pending runnable once, then clears it
      default: {
        DeferredRunner.PendingRunnable holder = (DeferredRunner.PendingRunnable) this.instance;
        Runnable runnable = holder.runnable;
        if (runnable != null) {
          runnable.run();
          // The field is cleared only after run returns, so if the runnable throws, it stays set
          // and a later run would call it again.
          holder.runnable = null;
        }
        return;
      }
    }
  }
}
