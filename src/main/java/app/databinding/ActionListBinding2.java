/*
 * Holds typed references to the views of the action_list2 layout: a LinearLayout root with five
 * rows, four subheads and three buttons. Both inflate overloads end in bind, which looks up each
 * child by resource ID in a fixed order and passes the results to the constructor. The first child
 * that cannot be found stops the lookup and throws a NullPointerException naming that ID. Every
 * field is final and set once, so a binding keeps the views that were present when bind ran.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ActionListBinding2 implements ViewBinding {
  /**
   * The root view given to bind, cast to LinearLayout; getRoot returns it.
   */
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

  /**
   * A plain TextView, unlike the other three subheads, so the lookup for subhead_four_text_view
   * only needs the view to be a TextView.
   */
  @NonNull
  public final TextView subheadFourTextView;

  @NonNull
  public final AppCompatTextView subheadOneTextView;

  @NonNull
  public final AppCompatTextView subheadThreeTextView;

  @NonNull
  public final AppCompatTextView subheadTwoTextView;

  /**
   * The parameters follow the lookup order in bind, not the field order. Several parameters share
   * a type, so swapping two of them still compiles and binds the wrong views.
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

  /**
   * With no parent, the root gets no layout parameters from a parent and stays detached; the
   * caller must add it to a container.
   */
  @NonNull
  public static ActionListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so a parent only supplies layout parameters and attaching
    // happens below. If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.action_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActionListBinding2 bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // On success the code returns from inside the block, so the statements after it run only when
    // a lookup breaks out, with id still set to that lookup's ID.
    missingId: {
      id = com.dranovel.docscanner.R.id.action_button;
      // findChildViewById searches below the root, not the root itself. The result is cast to the
      // declared type on assignment, so a view of another type under this ID throws
      // ClassCastException instead of yielding null.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.negative_button;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.subhead_one_text_view;
      AppCompatTextView subheadOneTextView = ViewBindings.findChildViewById(rootView, id);
      if (subheadOneTextView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.subhead_two_text_view;
      AppCompatTextView subheadTwoTextView = ViewBindings.findChildViewById(rootView, id);
      if (subheadTwoTextView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.row_two;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.row_three;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.positive_button;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.row_four;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.subhead_three_text_view;
      AppCompatTextView subheadThreeTextView = ViewBindings.findChildViewById(rootView, id);
      if (subheadThreeTextView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.row_five;
      LinearLayout rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.subhead_four_text_view;
      TextView subheadFourTextView = ViewBindings.findChildViewById(rootView, id);
      if (subheadFourTextView == null) {
        break missingId;
      }
      // The root is cast only after every child has been found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActionListBinding2((LinearLayout) rootView, actionButton, negativeButton, subheadOneTextView, rowOne, subheadTwoTextView, rowTwo, rowThree, positiveButton, rowFour, subheadThreeTextView, rowFive, subheadFourTextView);
    }
    // getResourceName returns the package:type/entry form. If row_one and row_three are both
    // missing, only row_one is reported because it is looked up first, and the message ends in
    // id/row_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
