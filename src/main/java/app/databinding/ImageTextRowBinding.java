package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public final class ImageTextRowBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final TextView label;

@NonNull public final LinearLayout rootView;

@NonNull public final AppCompatImageView iconView;

 /**
  * Arguments map by position: root, icon, label. Each is stored once in a final field and never
  * reassigned.
  */
 public ImageTextRowBinding(@NonNull LinearLayout rootView,
     @NonNull AppCompatImageView iconView, @NonNull TextView label) {
   this.rootView = rootView;
   this.iconView = iconView;
   this.label = label;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}
