/*
 * Property reference to MainState.hasStoragePermission, shared as the INSTANCE singleton so
 * HomeFragment can subscribe its consent check to that one field of the main state.
 */
package com.dranovel.docscanner.ui.home;

import kotlin.jvm.internal.PropertyReference1Impl;

import main.MainState;

public final class HasStoragePermissionProperty extends PropertyReference1Impl {
    public static final HasStoragePermissionProperty INSTANCE = new HasStoragePermissionProperty();

    public HasStoragePermissionProperty() {
        super(MainState.class, "hasStoragePermission", "getHasStoragePermission()Z");
    }

    @Override
    public final Object get(Object obj) {
        return ((MainState) obj).hasStoragePermission;
    }
}
