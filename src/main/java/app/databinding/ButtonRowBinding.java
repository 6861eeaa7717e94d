package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Only label, divider and root are exposed as fields.
 */
public final class ButtonRowBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final TextView label;

@NonNull public final LinearLayout rootView;

/**
 * divider is a plain View, so only View methods apply to it without a cast.
 */
@NonNull public final View divider;

 // The button is accepted but not kept as a field.
 public ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton button,
     @NonNull View divider, @NonNull TextView label) {
   this.rootView = rootView;
   this.divider = divider;
   this.label = label;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}
