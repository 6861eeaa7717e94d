/*
 * Binds the star-rating review step: two icons, the ScaleRatingBar and two buttons become typed
 * fields. inflate creates the tree and calls bind, which resolves the five views in a fixed order
 * and builds the binding only when none is missing.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranovel.docscanner.R;
import com.google.android.material.button.MaterialButton;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * View binding of fragment_review_step2_dialog.xml (review step 2: the star rating).
 */
public final class FragmentReviewStep2DialogBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AppCompatImageView icon;
  @NonNull public final AppCompatImageView icon2;
  @NonNull public final ScaleRatingBar ratingBar;
  @NonNull public final MaterialButton buttonOne;
  @NonNull public final MaterialButton buttonTwo;

  private FragmentReviewStep2DialogBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon, @NonNull AppCompatImageView icon2, @NonNull ScaleRatingBar ratingBar, @NonNull MaterialButton buttonOne, @NonNull MaterialButton buttonTwo) {
    this.rootView = rootView;
    this.icon = icon;
    this.icon2 = icon2;
    this.ratingBar = ratingBar;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewStep2DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, using parent for layout params, and added to parent only
    // when attachToParent is true; that path requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_review_step2_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewStep2DialogBinding bind(@NonNull View rootView) {
    // id records the lookup under way so the exception after the labeled block can name the
    // missing view.
    int id;
    // A break from any step jumps straight to the throw, so lookups after the first failure are
    // skipped. For example, if rating_bar is absent, id equals R.id.rating_bar and neither button
    // is searched.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.icon2;
      AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }
      id = R.id.rating_bar;
      // The rating bar's type comes from the third-party ScaleRatingBar widget, so the layout must
      // declare that class for this id.
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }
      id = R.id.button_one;
      MaterialButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }
      id = R.id.button_two;
      MaterialButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }
      // Reached only when all five views were found; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new FragmentReviewStep2DialogBinding((FrameLayout) rootView, icon, icon2, ratingBar, buttonOne, buttonTwo);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
