package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;

/**
 * Has the same fields and types as PageListItemBinding, but the root is a different layout.
 */
public final class PageListItemCompactBinding implements ViewBinding {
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
   * dateText and titleText are both TextView and are not adjacent here. Swapping them compiles and
   * shows the date where the title belongs.
   */
  public PageListItemCompactBinding(@NonNull LinearLayout rootView,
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

}
