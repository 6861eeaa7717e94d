/*
 * Binds a card row whose layout and child IDs are written as numeric resource constants. There is
 * no bind method: inflate does the lookups itself, in ascending ID order, and passes the views to
 * the constructor. The constructor stores five views a second time under other names. The first
 * missing child throws a NullPointerException with its resource name.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;


public final class PageDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  /**
   * The same object is also exposed as checkView.
   */
  @NonNull
  public final AppCompatImageView firstIcon;

  /**
   * The same object is also exposed as moreButton.
   */
  @NonNull
  public final AppCompatImageView fourthIcon;

  @NonNull
  public final AppCompatImageView fifthIcon;

  /**
   * The same object is also exposed as valueText.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * The same object is also exposed as shareButton.
   */
  @NonNull
  public final AppCompatImageView secondIcon;

  /**
   * The same object is also exposed as captionText.
   */
  @NonNull
  public final AppCompatTextView subheadText;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final TextView titleText;

  /**
   * The same views under the names the document rows read: the document name, its date, the share
   * and more buttons, and the selection check.
   */
  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final AppCompatImageView checkView;

  /**
   * The parameters come in the order inflate finds the views. Five of them are AppCompatImageView,
   * so a swapped argument compiles and binds the wrong icon.
   */
  public PageDetailBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView fourthIcon,
      @NonNull AppCompatImageView fifthIcon, @NonNull AppCompatTextView subheadText,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.card = card;
    this.firstIcon = firstIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.subtitleText = subtitleText;
    this.secondIcon = secondIcon;
    this.subheadText = subheadText;
    // These lines copy references, so a change made through an alias also changes the original
    // field's view.
    this.captionText = subheadText;
    this.valueText = subtitleText;
    this.shareButton = secondIcon;
    this.moreButton = fourthIcon;
    this.checkView = firstIcon;
    this.thirdIcon = thirdIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The parent is typed FrameLayout. An existing view cannot be bound here, because the lookups
   * happen only inside this method.
   */
  @NonNull
  public static PageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable FrameLayout parent) {
    // The parent supplies the layout parameters during inflation. When a parent is given, the view
    // is attached explicitly after inflation.
    View root = inflater.inflate(2131558496, parent, false);
    if (parent != null) {
      parent.addView(root);
    }
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      // The lookups run in ascending ID order, so the first missing ID in that order is the one
      // reported.
      id = 2131362096;
      MaterialCardView card = ViewBindings.<MaterialCardView>findChildViewById(root, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362110;
      AppCompatImageView firstIcon = ViewBindings.<AppCompatImageView>findChildViewById(root, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131362632;
      AppCompatImageView fourthIcon = ViewBindings.<AppCompatImageView>findChildViewById(root, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = 2131362716;
      LinearLayout rowThree = ViewBindings.<LinearLayout>findChildViewById(root, id);
      if (rowThree == null) {
        break missingId;
      }

      id = 2131362717;
      AppCompatImageView fifthIcon = ViewBindings.<AppCompatImageView>findChildViewById(root, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = 2131362719;
      AppCompatTextView subheadText = ViewBindings.<AppCompatTextView>findChildViewById(root, id);
      if (subheadText == null) {
        break missingId;
      }

      id = 2131362833;
      AppCompatImageView secondIcon = ViewBindings.<AppCompatImageView>findChildViewById(root, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131362955;
      AppCompatImageView thirdIcon = ViewBindings.<AppCompatImageView>findChildViewById(root, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131362957;
      TextView subtitleText = ViewBindings.<TextView>findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362963;
      TextView titleText = ViewBindings.<TextView>findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast runs only after all lookups succeed.
      return new PageDetailBinding((ConstraintLayout) root, card, firstIcon, fourthIcon,
          fifthIcon, subheadText, secondIcon, thirdIcon, subtitleText, titleText);
    }
    // The numeric ID is turned back into its package:type/entry name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
