/*
 * Kind 0 sends a folder-screen view event for the native ad and returns Unit; any other kind reads
 * promoMinLaunch from remote config, returning 15 when the value is missing.
 */
package app.folder.callbacks;

import app.analytics.Events;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import settings.RemoteConfigValues;

public final class PromoMinLaunchSupplier implements Function0 {
  public final int kind;

  public PromoMinLaunchSupplier(int i) {
    this.kind = i;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        Events.FolderEvents.INSTANCE.view("nativeAd").send();
        return Unit.INSTANCE;
      default:
        Integer value = RemoteConfigValues.getInt("promoMinLaunch");
        // A missing value becomes 15; a value present in config is returned as is, including 0 or
        // negatives.
        return Integer.valueOf(value != null ? value.intValue() : 15);
    }
  }
}
