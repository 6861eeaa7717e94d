package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemRowBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final FrameLayout frame;

@NonNull public final ConstraintLayout headerLayout;

@NonNull public final AppCompatImageView iconView;

@NonNull public final LinearLayout contentLayout;

@NonNull public final TextView detailText;

@NonNull public final AppCompatTextView titleText;

@NonNull public final AppCompatTextView subtitleText;

@NonNull public final LinearLayout footerLayout;

@NonNull public final TextView footerText;

@NonNull public final ConstraintLayout rootView;

 /**
  * Callers pass views in parameter order, not field order. titleText and subtitleText share a
  * type, as do the two ConstraintLayout and the two LinearLayout parameters, so swapping them
  * compiles silently.
  */
 public ItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentLayout,
     @NonNull FrameLayout frame, @NonNull AppCompatTextView titleText,
     @NonNull AppCompatTextView subtitleText, @NonNull TextView detailText,
     @NonNull AppCompatImageView iconView, @NonNull ConstraintLayout headerLayout,
     @NonNull LinearLayout footerLayout, @NonNull TextView footerText) {
   this.rootView = rootView;
   this.contentLayout = contentLayout;
   this.frame = frame;
   this.titleText = titleText;
   this.subtitleText = subtitleText;
   this.detailText = detailText;
   this.iconView = iconView;
   this.headerLayout = headerLayout;
   this.footerLayout = footerLayout;
   this.footerText = footerText;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}
