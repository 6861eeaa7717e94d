/*
 * Supplies the AdsManager behind HomeFragment's adsManager Lazy field. When invoked, it looks up
 * an AdsManager instance through wr0.c on the stored ComponentCallbacks, passing null for both
 * remaining arguments.
 */
package com.dranovel.docscanner.ui.home;

import android.content.ComponentCallbacks;

import gc.wr0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import main.AdsManager;

public final class AdsManagerProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    public AdsManagerProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return wr0.c(this.callbacks).a(Reflection.getOrCreateKotlinClass(AdsManager.class), null, null);
    }
}
