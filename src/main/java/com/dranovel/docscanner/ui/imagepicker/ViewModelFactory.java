/*
 * Receives a MavericksStateFactory and passes it to o2.a_2.a with the view model class,
 * ImagePickerState's class, a FragmentViewModelContext built from the fragment, and a name taken
 * from nameClass.
 */
package com.dranovel.docscanner.ui.imagepicker;

import androidx.fragment.app.Fragment;

import bl.a_2;

import com.airbnb.mvrx.FragmentViewModelContext;
import com.airbnb.mvrx.MavericksStateFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

import td.e_2;

import ui.ImagePickerState;

public final class ViewModelFactory extends Lambda implements Function1 {
    public final KClass viewModelClass;
    public final Fragment fragment;
    public final KClass nameClass;

    public ViewModelFactory(KClass viewModelClass,
                     Fragment fragment,
                     KClass nameClass) {
        super(1);
        this.viewModelClass = viewModelClass;
        this.fragment = fragment;
        this.nameClass = nameClass;
    }

    @Override
    public final Object invoke(Object obj) {
        MavericksStateFactory stateFactory = (MavericksStateFactory) obj;
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must only be invoked while it is.
        return o2.a_2.a(a_2.e(this.viewModelClass),
        ImagePickerState.class, new FragmentViewModelContext(this.fragment.requireActivity(), e_2.a(this.fragment), this.fragment), a_2.e(this.nameClass).getName(), false, stateFactory, 16);
    }
}
