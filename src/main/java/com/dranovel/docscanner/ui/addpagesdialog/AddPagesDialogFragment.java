/*
 * Defines a bottom-sheet dialog fragment whose content comes from an AddPagesController, along
 * with its parcelable launch arguments (one string resource id), a two-value Source choice and a
 * listener interface that reports a chosen Source. Companion.newInstance creates the fragment and
 * stores an Arguments value in its argument bundle. The static block builds the shared Companion
 * and registers a reflective reference to an args property typed as Arguments, and each instance
 * gets its own argsHolder.
 */
package com.dranovel.docscanner.ui.addpagesdialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.airbnb.epoxy.EpoxyController;
import com.dranovel.docscanner.ui.shared.EpoxyBottomSheetDialogFragment;

import java.util.Objects;

import addpages.AddPagesController;
import bundleutil.Bundles;
import epoxyutil.Controllers;
import fragmentargs.ArgsHolder;
import reflection.ReadableProperty;
import reflectionimpl.ReadablePropertyReference;
import reflectionimpl.ReflectionSupport;

public final class AddPagesDialogFragment extends EpoxyBottomSheetDialogFragment {
    public static final class Arguments implements Parcelable {
        public static final Parcelable.Creator<Arguments> CREATOR;
        public final int titleResId;

        static {
            CREATOR = new ArgumentsCreator();
        }

        public Arguments(int titleResId) {
            this.titleResId = titleResId;
        }

        @Override  // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof Arguments)) {
                return false;
            }
            // Equality rests on the resource id alone, and hashCode returns that id unchanged, so
            // Arguments(5) hashes to 5 and equals any other Arguments(5).
            return this.titleResId == ((Arguments)other).titleResId;
        }

        @Override
        public int hashCode() {
            return this.titleResId;
        }

        @Override
        public String toString() {
            return "Arguments(titleResId=" + this.titleResId + ')';
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // This single int is the only value createFromParcel reads back, so the two must
            // change together.
            out.writeInt(this.titleResId);
        }

        public static final class ArgumentsCreator implements Parcelable.Creator<Arguments> {
            @Override
            public Arguments createFromParcel(Parcel parcel) {
                return new Arguments(parcel.readInt());
            }

            @Override  // android.os.Parcelable$Creator
            public Arguments[] newArray(int i) {
                return new Arguments[i];
            }
        }
    }

    public static final class Companion {
        /**
         * The arguments go into the fragment's bundle rather than a constructor parameter, so the
         * class keeps a public no-argument constructor and the values stay reachable through
         * getArguments.
         */
        public final AddPagesDialogFragment newInstance(int titleResId) {
            AddPagesDialogFragment fragment = new AddPagesDialogFragment();
            fragment.setArguments(Bundles.fromArgs(new Arguments(titleResId)));
            return fragment;
        }
    }

    public interface SourceSelectionListener {
        void onSourceSelected(Source source);
    }

    public enum Source {
        Camera,
        Gallery
    }

    public static final ReadableProperty<Object>[] $$delegatedProperties;
    public static final Companion Companion;
    public final ArgsHolder argsHolder;

    static {
        Companion = new Companion();
        // Describes a read-only property named args on this class; the descriptor string states
        // that its getter returns Arguments.
        ReadablePropertyReference argsProperty = new ReadablePropertyReference(AddPagesDialogFragment.class, "args", "getArgs()Lcom/dranovel/docscanner/ui/addpagesdialog/AddPagesDialogFragment$Arguments;");
        // Throws if the reflection support is unavailable
        Objects.requireNonNull(ReflectionSupport.factory);
        // Holds the one property reference, at index 0.
        $$delegatedProperties = new ReadableProperty[]{argsProperty};
    }

    public AddPagesDialogFragment() {
        this.argsHolder = new ArgsHolder();
    }

    @Override  // com.dranovel.docscanner.ui.shared.EpoxyBottomSheetDialogFragment
    public EpoxyController createController() {
        // The controller is handed this fragment itself, and Controllers.create receives both.
        return Controllers.create(this, new AddPagesController(this));
    }
}
