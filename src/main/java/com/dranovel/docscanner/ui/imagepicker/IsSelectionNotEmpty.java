/*
 * Predicate over ImagePickerState that yields true when selectedItems holds at least one entry;
 * handleBackPress runs the shared INSTANCE through withState to pick its exit path.
 */
package com.dranovel.docscanner.ui.imagepicker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ui.ImagePickerState;

public final class IsSelectionNotEmpty extends Lambda implements Function1 {
    public static final IsSelectionNotEmpty INSTANCE =
            new IsSelectionNotEmpty();

    public IsSelectionNotEmpty() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ImagePickerState state = (ImagePickerState) obj;
        return !state.selectedItems.isEmpty();
    }
}
