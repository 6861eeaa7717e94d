/*
 * Produces the key under which MainViewModel is registered: invoking it returns the Java class
 * name of the stored KClass.
 */
package com.dranovel.docscanner.ui.home;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

public final class ViewModelNameProvider extends Lambda implements Function0 {
    public final KClass viewModelClass;

    public ViewModelNameProvider(KClass viewModelClass2) {
        super(0);
        this.viewModelClass = viewModelClass2;
    }

    @Override
    public final Object invoke() {
        return JvmClassMappingKt.getJavaClass(this.viewModelClass).getName();
    }
}
