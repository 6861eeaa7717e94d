package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Has the same fields as LinearTextBinding, but the two classes are unrelated types, so neither
 * can stand in for the other.
 */
public final class SimpleTextBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final TextView label;

@NonNull public final LinearLayout rootView;

 public SimpleTextBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
   this.rootView = rootView;
   this.label = label;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}
