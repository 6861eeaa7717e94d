package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TwoTextBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final TextView firstLabel;

@NonNull public final TextView secondLabel;

@NonNull public final LinearLayout rootView;

 /**
  * Both labels are TextViews passed next to each other, so reversing them compiles and swaps their
  * roles.
  */
 public TwoTextBinding(@NonNull LinearLayout rootView, @NonNull TextView firstLabel,
     @NonNull TextView secondLabel) {
   this.rootView = rootView;
   this.firstLabel = firstLabel;
   this.secondLabel = secondLabel;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}
