/*
 * Binds the page_viewer layout, a CoordinatorLayout screen with a toolbar, a ViewPager2 pager, an
 * empty-state label, page and thumbnail lists, a page indicator, a MotionLayout, a bottom bar with
 * its own list, four action buttons, a divider, and three slider-and-label pairs for zoom,
 * rotation and opacity. inflate builds the tree and hands its root to bind. bind resolves twenty
 * ids in a fixed order and builds the binding only when every one is found. All references are
 * final and set once in the constructor.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.dranovel.docscanner.ui.widgets.BottomBarEpoxyRecyclerView;
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;
import com.dranovel.docscanner.ui.widgets.PageIndicatorView;

public final class PageViewerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton actionButton1;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final BottomBarEpoxyRecyclerView bottomBarList;

  /**
   * Each Slider is paired with the TextView that follows it, here zoomLabel. The binding does not
   * link them, so updating the label when the slider moves is left to the caller.
   */
  @NonNull
  public final Slider zoomSlider;

  @NonNull
  public final TextView zoomLabel;

  @NonNull
  public final Slider rotationSlider;

  @NonNull
  public final TextView rotationLabel;

  @NonNull
  public final MotionLayout motionLayout;

  /**
   * pageList and thumbnailList share the CustomEpoxyRecyclerView type but have separate ids,
   * page_list and thumbnail_list. They cannot be told apart by type, so each constructor slot must
   * receive the matching view.
   */
  @NonNull
  public final CustomEpoxyRecyclerView pageList;

  @NonNull
  public final MaterialButton actionButton2;

  @NonNull
  public final View dividerView;

  @NonNull
  public final MaterialButton actionButton3;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final CustomEpoxyRecyclerView thumbnailList;

  @NonNull
  public final MaterialButton actionButton4;

  @NonNull
  public final Slider opacitySlider;

  @NonNull
  public final TextView opacityLabel;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView emptyLabel;

  /**
   * pager is the last id looked up, so when several views are missing it is reported only if every
   * earlier one was found.
   */
  @NonNull
  public final ViewPager2 pager;

  /**
   * Takes twenty-one arguments in field order. Several share a type (four MaterialButton, three
   * Slider, four TextView, two CustomEpoxyRecyclerView), so the compiler cannot catch two of them
   * being swapped.
   */
  public PageViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton actionButton1, @NonNull LinearLayout bottomBar,
      @NonNull BottomBarEpoxyRecyclerView bottomBarList, @NonNull Slider zoomSlider,
      @NonNull TextView zoomLabel, @NonNull Slider rotationSlider, @NonNull TextView rotationLabel,
      @NonNull MotionLayout motionLayout, @NonNull CustomEpoxyRecyclerView pageList,
      @NonNull MaterialButton actionButton2, @NonNull View dividerView,
      @NonNull MaterialButton actionButton3, @NonNull PageIndicatorView pageIndicator,
      @NonNull CustomEpoxyRecyclerView thumbnailList, @NonNull MaterialButton actionButton4,
      @NonNull Slider opacitySlider, @NonNull TextView opacityLabel,
      @NonNull MaterialToolbar toolbar, @NonNull TextView emptyLabel, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.actionButton1 = actionButton1;
    this.bottomBar = bottomBar;
    this.bottomBarList = bottomBarList;
    this.zoomSlider = zoomSlider;
    this.zoomLabel = zoomLabel;
    this.rotationSlider = rotationSlider;
    this.rotationLabel = rotationLabel;
    this.motionLayout = motionLayout;
    this.pageList = pageList;
    this.actionButton2 = actionButton2;
    this.dividerView = dividerView;
    this.actionButton3 = actionButton3;
    this.pageIndicator = pageIndicator;
    this.thumbnailList = thumbnailList;
    this.actionButton4 = actionButton4;
    this.opacitySlider = opacitySlider;
    this.opacityLabel = opacityLabel;
    this.toolbar = toolbar;
    this.emptyLabel = emptyLabel;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the CoordinatorLayout root stays detached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return parent, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.page_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageViewerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // For instance, a layout missing both zoom_label and pager fails with zoom_label named,
      // since the lookups break at the first absent view.
      id = com.dranovel.docscanner.R.id.action_button1;
      MaterialButton actionButton1 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton1 == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.bottom_bar_list;
      BottomBarEpoxyRecyclerView bottomBarList = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarList == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.zoom_slider;
      Slider zoomSlider = ViewBindings.findChildViewById(rootView, id);
      if (zoomSlider == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.zoom_label;
      TextView zoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (zoomLabel == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.rotation_slider;
      Slider rotationSlider = ViewBindings.findChildViewById(rootView, id);
      if (rotationSlider == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.rotation_label;
      TextView rotationLabel = ViewBindings.findChildViewById(rootView, id);
      if (rotationLabel == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.page_list;
      CustomEpoxyRecyclerView pageList = ViewBindings.findChildViewById(rootView, id);
      if (pageList == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.action_button2;
      MaterialButton actionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton2 == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.action_button3;
      MaterialButton actionButton3 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton3 == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.page_indicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.thumbnail_list;
      CustomEpoxyRecyclerView thumbnailList = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailList == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.action_button4;
      MaterialButton actionButton4 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton4 == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.opacity_slider;
      Slider opacitySlider = ViewBindings.findChildViewById(rootView, id);
      if (opacitySlider == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.opacity_label;
      TextView opacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (opacityLabel == null) {
        break missingId;
      }
      // toolbar is also an id in the app_bar_screen, toolbar_screen and signature_editor layouts.
      // The search covers only this root's descendants, so views in those layouts are never
      // matched.
      id = com.dranovel.docscanner.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.empty_label;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      // The CoordinatorLayout cast runs only after all twenty lookups succeed. Another root type
      // fails here with ClassCastException instead of the missing-view message.
      return new PageViewerBinding((CoordinatorLayout) rootView, actionButton1, bottomBar, bottomBarList, zoomSlider, zoomLabel, rotationSlider, rotationLabel, motionLayout, pageList, actionButton2, dividerView, actionButton3, pageIndicator, thumbnailList, actionButton4, opacitySlider, opacityLabel, toolbar, emptyLabel, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full resource name of the failing id, so the message identifies
    // which of the twenty views the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
