package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;

/**
 * Binds a LinearLayout root to a title and one recycler.
 */
public final class SimpleListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomEpoxyRecyclerView recycler;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments follow field order. The types differ, so a misplaced argument fails to compile.
   */
  public SimpleListBinding(@NonNull LinearLayout rootView, @NonNull CustomEpoxyRecyclerView recycler,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
