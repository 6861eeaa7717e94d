package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class CheckableTextBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final CheckedTextView checkbox;

@NonNull public final TextView label;

@NonNull public final LinearLayout rootView;

 /**
  * label comes before checkbox, the reverse of the field order. CheckedTextView extends TextView,
  * so passing the checkbox as the label compiles.
  */
 public CheckableTextBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
     @NonNull CheckedTextView checkbox) {
   this.rootView = rootView;
   this.label = label;
   this.checkbox = checkbox;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}
