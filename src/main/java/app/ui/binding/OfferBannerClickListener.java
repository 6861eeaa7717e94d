/*
 * Handles a tap on the Home special-offer banner: it sends the banner's analytics event, then
 * hands the Home screen's activity to the purchasing launcher with the "home_special_offer"
 * source.
 */
package app.ui.binding;

import android.view.View;

import com.dranovel.docscanner.ui.home.HomeFragment;

import app.analytics.Events;
import app.features.PurchasingLauncherKt;

/**
 * The Home special-offer banner's click, as HomeEpoxyBuilder builds it with kind 3 (the body of
 * ShareActionClickListener's case 3).
 */
public final class OfferBannerClickListener implements View.OnClickListener {
    /**
     * Must be a HomeFragment, because onClick casts it and throws ClassCastException otherwise.
     */
    public final Object target;
    public final int kind;

    public OfferBannerClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        Events.HomeEvents.INSTANCE.homeBannerEvent("special_offer").send();
        HomeFragment homeFragment = (HomeFragment) this.target;
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the tap arrives.
        PurchasingLauncherKt.launchPurchasing(homeFragment.requireActivity(), "home_special_offer", false, true);
    }
}
