/*
 * Binds the onboarding layout: a ConstraintLayout root with a frame container, a dots indicator, a
 * progress bar, three MaterialButtons and a ViewPager2. Both inflate overloads end in bind. bind
 * looks up the seven children in a fixed order and passes them positionally to the constructor. If
 * a child is absent, it throws a NullPointerException naming the first missing id. The constructor
 * order differs from the field order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class OnboardingBinding implements androidx.viewbinding.ViewBinding {
/**
 * Set from primary_button, the fourth lookup in bind.
 */
@NonNull public final MaterialButton primaryButton;

@NonNull public final MaterialButton skipButton;

@NonNull public final MaterialButton secondaryButton;

@NonNull public final ProgressBar progressBar;

/**
 * Typed as the third-party DotsIndicator, so a different indicator class under dots_indicator
 * fails the cast in bind.
 */
@NonNull public final DotsIndicator dotsIndicator;

@NonNull public final ViewPager2 pager;

@NonNull public final FrameLayout container;

@NonNull public final ConstraintLayout rootView;

 /**
  * Parameter order follows bind, starting with container. Three MaterialButton parameters sit next
  * to each other, so swapping them compiles without error.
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

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false keeps the ConstraintLayout root
    // as the return value.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.onboarding, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // Searched first, so a missing container is reported before any other id.
      id = com.dranovel.docscanner.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // primary_button, skip_button and secondary_button are all MaterialButton; only their ids
      // keep them apart.
      id = com.dranovel.docscanner.R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.skip_button;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.pager;
      // Last lookup. Any class other than ViewPager2 under pager throws ClassCastException here.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      // Reached only when all seven views were found; the root must be a ConstraintLayout.
      return new OnboardingBinding((ConstraintLayout) rootView, container, dotsIndicator, progressBar, primaryButton, skipButton, secondaryButton, pager);
    }
    // Example: if dots_indicator is missing, id holds R.id.dots_indicator, the five later ids are
    // never searched, and the message names dots_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
