/*
 * Kind 0 sends a folder-screen click event for the native ad and returns Unit; any other kind
 * reads promoIntervalDays from remote config, returning 7 when the value is missing.
 */
package app.folder.callbacks;

import app.analytics.Events;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import settings.RemoteConfigValues;

public final class PromoIntervalSupplier implements Function0 {
  public final int kind;

  public PromoIntervalSupplier(int i) {
    this.kind = i;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        Events.FolderEvents.INSTANCE.click("nativeAd").send();
        return Unit.INSTANCE;
      default:
        Integer value = RemoteConfigValues.getInt("promoIntervalDays");
        // A missing value becomes 7; a value present in config is returned as is, including 0 or
        // negatives.
        return Integer.valueOf(value != null ? value.intValue() : 7);
    }
  }
}
