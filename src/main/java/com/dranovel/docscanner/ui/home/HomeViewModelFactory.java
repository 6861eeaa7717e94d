/*
 * Creates HomeViewModel for HomeFragment's view model delegate. Given the MavericksStateFactory,
 * it passes the view model class, HomeState, a FragmentViewModelContext and a key to o2.a_2.a.
 */
package com.dranovel.docscanner.ui.home;

import androidx.fragment.app.Fragment;

import com.airbnb.mvrx.FragmentViewModelContext;
import com.airbnb.mvrx.MavericksStateFactory;

import home.HomeState;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

import o2.a_2;

import td.e_2;

public final class HomeViewModelFactory extends Lambda implements Function1 {
    public final KClass viewModelClass;
    public final Fragment fragment;
    public final KClass keyViewModelClass;

    public HomeViewModelFactory(KClass viewModelClass2, Fragment fragment2, KClass keyViewModelClass2) {
        super(1);
        this.viewModelClass = viewModelClass2;
        this.fragment = fragment2;
        this.keyViewModelClass = keyViewModelClass2;
    }

    @Override
    public final Object invoke(Object o) {
        MavericksStateFactory stateFactory = (MavericksStateFactory) o;
        // The FragmentViewModelContext ties the view model to this fragment rather than to the
        // host activity. The key is the key class's name, which HomeFragment sets to the view
        // model class itself.
        return a_2.a(JvmClassMappingKt.getJavaClass(this.viewModelClass), HomeState.class,
                new FragmentViewModelContext(this.fragment.q0(), e_2.a(this.fragment), this.fragment),
                JvmClassMappingKt.getJavaClass(this.keyViewModelClass).getName(), false, stateFactory, 16);
    }
}
