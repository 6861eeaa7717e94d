/*
 * Rebuilds ImagePickerFragment.Arguments from a Parcel and makes typed arrays of it;
 * Arguments.CREATOR points here.
 */
package com.dranovel.docscanner.ui.imagepicker;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranovel.docscanner.ui.shared.transition.TransitionOptions;

public final class ArgumentsCreator implements Parcelable.Creator {
    @Override public final Object[] newArray(int size) {
        return new ImagePickerFragment.Arguments[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Java evaluates arguments left to right, so the reads follow writeToParcel's order; a 0
        // flag means null with no long after it.
        return new ImagePickerFragment.Arguments((TransitionOptions) parcel.readParcelable(
                ImagePickerFragment.Arguments.class.getClassLoader()), parcel.readInt() == 0 ?
                null : Long.valueOf(parcel.readLong()), parcel.readInt() != 0 ?
                Long.valueOf(parcel.readLong()) :
                null, parcel.readInt());
    }
}
