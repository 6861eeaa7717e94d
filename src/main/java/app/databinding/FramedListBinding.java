package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;

/**
 * Binds a recycler and a header container inside a FrameLayout root.
 */
public final class FramedListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomEpoxyRecyclerView recycler;

  @NonNull
  public final FrameLayout headerContainer;

  /**
   * headerContainer is a FrameLayout like rootView, so swapping them compiles and puts header
   * content in the wrong frame.
   */
  public FramedListBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEpoxyRecyclerView recycler,
      @NonNull FrameLayout headerContainer) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.headerContainer = headerContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
