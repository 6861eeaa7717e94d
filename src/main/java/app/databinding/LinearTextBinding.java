package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Only the root and one label are bound. Both are final and set only by the constructor.
 */
public final class LinearTextBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final TextView label;

@NonNull public final LinearLayout rootView;

 public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
   this.rootView = rootView;
   this.label = label;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}
