package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds three buttons, five rows and four subhead text views under a LinearLayout root.
 */
public final class ActionListBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final LinearLayout rowFive;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final TextView subheadFourTextView;

  @NonNull
  public final AppCompatTextView subheadOneTextView;

  @NonNull
  public final AppCompatTextView subheadThreeTextView;

  @NonNull
  public final AppCompatTextView subheadTwoTextView;

  /**
   * Parameters interleave buttons, subheads and rows in an order unlike the fields. Many share a
   * type, so a swapped argument compiles and binds the wrong view.
   */
  public ActionListBinding2(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull MaterialButton negativeButton,
      @NonNull AppCompatTextView subheadOneTextView, @NonNull LinearLayout rowOne,
      @NonNull AppCompatTextView subheadTwoTextView, @NonNull LinearLayout rowTwo,
      @NonNull LinearLayout rowThree, @NonNull MaterialButton positiveButton,
      @NonNull LinearLayout rowFour, @NonNull AppCompatTextView subheadThreeTextView,
      @NonNull LinearLayout rowFive, @NonNull TextView subheadFourTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.rowFive = rowFive;
    this.rowFour = rowFour;
    this.rowOne = rowOne;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
    this.subheadFourTextView = subheadFourTextView;
    this.subheadOneTextView = subheadOneTextView;
    this.subheadThreeTextView = subheadThreeTextView;
    this.subheadTwoTextView = subheadTwoTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
