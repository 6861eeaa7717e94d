/*
 * Creates MainViewModel for HomeFragment's activity-scoped delegate. Given the
 * MavericksStateFactory, it passes the view model class, MainState, an ActivityViewModelContext
 * and a key to o2.a_2.a.
 */
package com.dranovel.docscanner.ui.home;

import androidx.fragment.app.Fragment;

import com.airbnb.mvrx.ActivityViewModelContext;
import com.airbnb.mvrx.MavericksStateFactory;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

import main.MainState;

import o2.a_2;

import td.e_2;

public final class MainViewModelFactory extends Lambda implements Function1 {
    public final KClass viewModelClass;
    public final Fragment fragment;
    public final Function0 keyFactory;

    public MainViewModelFactory(KClass viewModelClass2, Fragment fragment2, Function0 keyFactory2) {
        super(1);
        this.viewModelClass = viewModelClass2;
        this.fragment = fragment2;
        this.keyFactory = keyFactory2;
    }

    @Override
    public final Object invoke(Object o) {
        MavericksStateFactory stateFactory = (MavericksStateFactory) o;
        // The ActivityViewModelContext scopes the view model to the host activity. The key comes
        // from calling keyFactory, which HomeFragment supplies as a ViewModelNameProvider
        // returning the class name.
        return a_2.a(JvmClassMappingKt.getJavaClass(this.viewModelClass), MainState.class,
                new ActivityViewModelContext(this.fragment.q0(), e_2.a(this.fragment)), (String) this.keyFactory.invoke(), false,
                stateFactory, 16);
    }
}
