package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public final class IconTextDividerBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final View divider;

@NonNull public final AppCompatImageView iconView;

@NonNull public final TextView label;

@NonNull public final FrameLayout rootView;

 /**
  * divider is typed as plain View, so any view, including the label or icon, compiles in its
  * position.
  */
 public IconTextDividerBinding(@NonNull FrameLayout rootView,
     @NonNull AppCompatImageView iconView, @NonNull View divider, @NonNull TextView label) {
   this.rootView = rootView;
   this.iconView = iconView;
   this.divider = divider;
   this.label = label;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}
