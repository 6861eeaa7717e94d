/*
 * Deferred lookup for an ImageStore: invoke hands the component given at construction to wr0.c and
 * calls a on the result with ImageStore's KClass and two nulls. ImagePickerFragment passes one
 * holding itself to i_2.b for its imageStore field.
 */
package com.dranovel.docscanner.ui.imagepicker;

import android.content.ComponentCallbacks;

import data.ImageStore;

import gc.wr0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ImageStoreLookup extends Lambda implements Function0 {
    public final ComponentCallbacks component;

    public ImageStoreLookup(ComponentCallbacks componentCallbacks) {
        super(0);
        this.component = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallback = component;
        return wr0.c(componentCallback).a(Reflection.getOrCreateKotlinClass(ImageStore.class), null, null);
    }
}
