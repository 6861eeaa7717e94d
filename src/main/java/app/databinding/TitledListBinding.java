/*
 * Binds the titled_list layout: a LinearLayout root with a more button, an items recycler, and
 * subtitle and title texts. Both inflate overloads build the tree and call bind, which checks
 * more_button, items_recycler, subtitle_text and title_text in that order. The binding is built
 * only when all four exist, and the first absent id is named in a NullPointerException.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;

public final class TitledListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton moreButton;

  @NonNull
  public final CustomEpoxyRecyclerView itemsRecycler;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * subtitleText and titleText are both TextView and sit next to each other, so swapping them
   * compiles and puts each text in the other view.
   */
  public TitledListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton moreButton, @NonNull CustomEpoxyRecyclerView itemsRecycler,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.itemsRecycler = itemsRecycler;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; layout_ attributes on the root are dropped until
    // the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitledListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the list's root for bind; attaching, if
    // requested, is done below.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.titled_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitledListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Example: with subtitle_text absent, the third check breaks, title_text is never looked up,
    // and the message ends with id/subtitle_text.
    missingId: {
      id = com.dranovel.docscanner.R.id.more_button;
      AppCompatImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.items_recycler;
      CustomEpoxyRecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter list, which matches the lookup order.
      return new TitledListBinding((LinearLayout) rootView, moreButton, itemsRecycler, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
