package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class OnboardingBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final MaterialButton primaryButton;

@NonNull public final MaterialButton skipButton;

@NonNull public final MaterialButton secondaryButton;

@NonNull public final ProgressBar progressBar;

@NonNull public final DotsIndicator dotsIndicator;

@NonNull public final ViewPager2 pager;

@NonNull public final FrameLayout container;

@NonNull public final ConstraintLayout rootView;

 /**
  * Arguments bind by position, in a different order from the fields. The three MaterialButton
  * parameters come primary, skip, secondary, and swapping them still compiles.
  */
 public OnboardingBinding(@NonNull ConstraintLayout rootView,
     @NonNull FrameLayout container, @NonNull DotsIndicator dotsIndicator,
     @NonNull ProgressBar progressBar, @NonNull MaterialButton primaryButton,
     @NonNull MaterialButton skipButton, @NonNull MaterialButton secondaryButton,
     @NonNull ViewPager2 pager) {
   this.rootView = rootView;
   this.primaryButton = primaryButton;
   this.skipButton = skipButton;
   this.secondaryButton = secondaryButton;
   this.progressBar = progressBar;
   this.dotsIndicator = dotsIndicator;
   this.pager = pager;
   this.container = container;
 }

 /**
  * Returns the ConstraintLayout root widened to View, as the ViewBinding interface declares.
  */
 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}
