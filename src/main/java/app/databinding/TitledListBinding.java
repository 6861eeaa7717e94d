package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;

/**
 * Binds a titled section with a subtitle, a more button and its own recycler.
 */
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
   * subtitleText and titleText are both TextView and adjacent. Swapping them compiles and shows
   * the subtitle as the heading.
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

}
