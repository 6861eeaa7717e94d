package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;

/**
 * Holds a CustomEpoxyRecyclerView directly under a LinearLayout root.
 */
public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomEpoxyRecyclerView recycler;

  public RecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEpoxyRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
