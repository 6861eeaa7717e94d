/*
 * Deferred lookup for the TaskQueue: invoke hands the stored component to wr0.c and calls a on the
 * result with TaskQueue's KClass and two nulls. ImagePickerFragment holds it behind a lazy field
 * and starts the resulting queue in Y.
 */
package com.dranovel.docscanner.ui.imagepicker;

import android.content.ComponentCallbacks;

import gc.wr0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import service.TaskQueue;

public final class TaskQueueLookup extends Lambda implements Function0 {
    public final ComponentCallbacks component;

    public TaskQueueLookup(ComponentCallbacks componentCallbacks) {
        super(0);
        this.component = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallback = component;
        return wr0.c(componentCallback).a(Reflection
                .getOrCreateKotlinClass(TaskQueue.class), null, null);
    }
}
