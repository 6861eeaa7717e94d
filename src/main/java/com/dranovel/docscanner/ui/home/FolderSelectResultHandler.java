/*
 * Handles the "home_folderSelectResult" fragment result that HomeFragment.Y registers: it receives
 * the request key and the result Bundle and leaves edit mode on the fragment's HomeViewModel when
 * the result reports success.
 */
package com.dranovel.docscanner.ui.home;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FolderSelectResultHandler extends FunctionReferenceImpl implements Function2 {
    public FolderSelectResultHandler(Object obj) {
        super(2, obj, HomeFragment.class, "onFolderSelectResult", "onFolderSelectResult(Ljava/lang/String;Landroid/os/Bundle;)V", 0);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Bundle bundle = (Bundle) o1;
        HomeFragment fragment = (HomeFragment) this.receiver;
        // Bundle.getBoolean returns false for a missing key, so a result without "success" keeps
        // edit mode as it is.
        if (bundle.getBoolean("success")) {
            fragment.getViewModel2().exitEditMode();
        }
        return Unit.INSTANCE;
    }
}
