package app.homescreen;

import Kb.m_2;

import Qb.h_2;

import com.dranovel.docscanner.ui.home.HomeFragment;

import app.admetrics.AdEventCounters;

import app.document.ui.SortField;

import settings.RemoteConfigValues;

import wb.n_2;

import vb.A_2;

/**
 * Same variant switch as FeatureConfigSupplier; variant 0 counts native ad clicks.
 */
public final class FeatureFlagSupplier implements Jb.a_2 {
    public final int variant;

    public FeatureFlagSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                h_2<Object>[] properties = HomeFragment.delegatedProperties;
                AdEventCounters.Holder.INSTANCE.clickCounter("nativeAd").increment();
                return A_2.a;
            }
            case 1: {
                Boolean enabled = RemoteConfigValues.getBoolean("useFsi");
                // Unlike fadeQuitButton, a missing value defaults to false here.
                return enabled != null ? enabled.booleanValue() : false;
            }
            case 2: {
                byte[] bytes = "LongKey".getBytes(Sb.a_2.b);
                m_2.d(bytes, "getBytes(...)");
                return bytes;
            }
            default: {
                // Any other variant returns n_2.C applied to the SortField constants.
                Object[] enumConstants = SortField.class.getEnumConstants();
                m_2.b(enumConstants);
                return n_2.C(enumConstants);
            }
        }
    }
}
