package app.homescreen;

import Kb.m_2;

import Qb.h_2;

import com.dranovel.docscanner.ui.home.HomeFragment;

import com.dranovel.docscanner.ui.signatureeditor.signaturepadview.SignaturePadView;

import app.admetrics.AdEventCounters;

import settings.RemoteConfigValues;

import app.stroke.SegmentEndpoints;

import vb.A_2;

/**
 * One class for several callbacks; variant picks the body. HomeEpoxyBuilder passes 0 for native ad
 * impressions.
 */
public final class FeatureConfigSupplier implements Jb.a_2 {
    public final int variant;

    public FeatureConfigSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                h_2<Object>[] properties = HomeFragment.delegatedProperties;
                AdEventCounters.Holder.INSTANCE.impressionCounter("nativeAd").increment();
                return A_2.a;
            }
            case 1: {
                Boolean enabled = RemoteConfigValues.getBoolean("fadeQuitButton");
                // A missing remote value defaults to true.
                return enabled != null ? enabled.booleanValue() : true;
            }
            case 2: {
                // The charset comes from Sb.a_2.b; each call returns a fresh array.
                byte[] bType = "InstantKey".getBytes(Sb.a_2.b);
                m_2.d(bType, "getBytes(...)");
                return bType;
            }
            // Any other variant, including negatives, returns a new SegmentEndpoints.
            default: {
                float strokeWidth = SignaturePadView.strokeWidth;
                return new SegmentEndpoints();
            }
        }
    }
}
