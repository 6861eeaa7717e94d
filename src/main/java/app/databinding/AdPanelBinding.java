package app.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dranovel.docscanner.ui.exitdialog.AdViewContainer;

public final class AdPanelBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final AdViewContainer adContainer;

@NonNull public final FrameLayout frameLayout;

/**
 * This keeps the ViewStub object itself. After inflating, a stub removes itself from its parent,
 * so this reference is then detached.
 */
@NonNull public final ViewStub stubView;

@NonNull public final TextView firstLabel;

@NonNull public final LinearLayout footerLayout;

@NonNull public final TextView secondLabel;

@NonNull public final AppCompatTextView titleText;

@NonNull public final LinearLayout rootView;

 /**
  * firstLabel and secondLabel share a type and sit next to each other, so swapping them compiles.
  */
 public AdPanelBinding(@NonNull LinearLayout rootView, @NonNull ViewStub stubView,
     @NonNull FrameLayout frameLayout, @NonNull AdViewContainer adContainer,
     @NonNull LinearLayout footerLayout, @NonNull TextView firstLabel,
     @NonNull TextView secondLabel, @NonNull AppCompatTextView titleText) {
   this.rootView = rootView;
   this.stubView = stubView;
   this.frameLayout = frameLayout;
   this.adContainer = adContainer;
   this.footerLayout = footerLayout;
   this.firstLabel = firstLabel;
   this.secondLabel = secondLabel;
   this.titleText = titleText;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}
