/*
 * Binds the page_list_item layout: a LinearLayout root with a thumbnail, title and date texts, a
 * more button and a nested pages recycler. Both inflate overloads create the tree and pass it to
 * bind. bind checks more_button, pages_recycler, date_text, thumbnail and title_text in that order
 * and throws a NullPointerException naming the first absent id. The constructor's parameters
 * follow that lookup order, which differs from the field order.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;

public final class PageListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CustomEpoxyRecyclerView pagesRecycler;

  @NonNull
  public final AppCompatImageButton moreButton;

  @NonNull
  public final ShapeableImageView thumbnail;

  /**
   * dateText and titleText are both TextView and take the third and last positions; exchanging
   * them compiles and shows each text in the other view.
   */
  public PageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton moreButton, @NonNull CustomEpoxyRecyclerView pagesRecycler,
      @NonNull TextView dateText, @NonNull ShapeableImageView thumbnail,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.titleText = titleText;
    this.pagesRecycler = pagesRecycler;
    this.moreButton = moreButton;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: layout_ attributes on the item's root are ignored, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind receives the item root; the parent, if any, only supplies
    // layout params until addView below.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.page_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageListItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Example: if date_text is absent, the third check breaks, thumbnail and title_text are
    // skipped, and the message ends with id/date_text.
    missingId: {
      id = com.dranovel.docscanner.R.id.more_button;
      AppCompatImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.pages_recycler;
      CustomEpoxyRecyclerView pagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pagesRecycler == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.thumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // Argument order follows the constructor, with moreButton and pagesRecycler ahead of the
      // texts.
      return new PageListItemBinding((LinearLayout) rootView, moreButton, pagesRecycler, dateText, thumbnail, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
