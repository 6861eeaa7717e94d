/*
 * Collects the result screen's twelve child views into typed public fields for the code that shows
 * them. inflate creates the tree and calls bind. bind resolves ids from one ordered array into a
 * parallel view array, and the private constructor unpacks that array by position. Both arrays
 * share one order, so adding or moving a view means changing the id array and the constructor
 * indexes together.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranovel.docscanner.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of fragment_result.xml (the result screen: thumbnail, title and page count, done,
 * premium and the feedback card).
 */
public final class FragmentResultBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final MaterialToolbar toolbarTitle;
  @NonNull public final MaterialButton toolbarPremiumButton;
  @NonNull public final MaterialCardView cardIcon;
  @NonNull public final ImageView icon;
  @NonNull public final TextView title;
  @NonNull public final ImageView image;
  @NonNull public final TextView textView;
  @NonNull public final MaterialButton label;
  @NonNull public final MaterialCardView cardFeedback;
  @NonNull public final MaterialButton cardFeedbackToolbarButton;
  @NonNull public final MaterialButton cardFeedbackButton1;
  @NonNull public final MaterialButton cardFeedbackButton2;

  /**
   * views must hold twelve non-null entries in the same order as the id array in bind. Each cast
   * assumes the layout gives that id the matching widget type; if it does not, the cast throws
   * ClassCastException.
   */
  private FragmentResultBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.toolbarTitle = (MaterialToolbar) views[0];
    this.toolbarPremiumButton = (MaterialButton) views[1];
    this.cardIcon = (MaterialCardView) views[2];
    this.icon = (ImageView) views[3];
    this.title = (TextView) views[4];
    this.image = (ImageView) views[5];
    this.textView = (TextView) views[6];
    // Index 7 comes from R.id.label and is cast to MaterialButton, so the label field is a button.
    this.label = (MaterialButton) views[7];
    this.cardFeedback = (MaterialCardView) views[8];
    this.cardFeedbackToolbarButton = (MaterialButton) views[9];
    this.cardFeedbackButton1 = (MaterialButton) views[10];
    this.cardFeedbackButton2 = (MaterialButton) views[11];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so parent supplies only its layout params; attaching it is a
    // separate step taken when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // The order of this array is the contract with the constructor: ids[i] fills views[i]. For
    // example, ids[0] toolbar_title becomes toolbarTitle and ids[11] card_feedback_button2 becomes
    // cardFeedbackButton2.
    int[] ids = {R.id.toolbar_title, R.id.toolbar_premium_button, R.id.card_icon, R.id.icon, R.id.title, R.id.image,
        R.id.text_view, R.id.label, R.id.card_feedback, R.id.card_feedback_toolbar_button, R.id.card_feedback_button1,
        R.id.card_feedback_button2};
    View[] views = new View[ids.length];
    // The loop stops at the first missing id and names it, so later ids are not looked up. When
    // all twelve are present, every slot is filled before the constructor runs.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new FragmentResultBinding((LinearLayout) rootView, views);
  }
}
