/*
 * Binds the pager_screen layout, a CoordinatorLayout root with twenty-nine required children: a
 * ViewPager2 and its host, a toolbar, six LinearLayout panels and bars, three FrameLayout overlays
 * and hosts, nine image buttons, four text views, an image view, a separator, a progress bar, a
 * ConstraintLayout and an ad banner view. Both inflate overloads create the tree and call bind,
 * which looks the children up one by one and throws a NullPointerException on the first absent id.
 * When every lookup succeeds, the views go positionally into a constructor whose parameters match
 * that lookup order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.dranovel.docscanner.ui.shared.NativeBannerAdView;
import com.dranovel.docscanner.ui.widgets.CustomImageButton;
import com.dranovel.docscanner.ui.widgets.DelayedProgressBar;

public final class PagerScreenBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout after all twenty-nine lookups pass; a different top
   * element fails with ClassCastException at that point.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A separate ConstraintLayout found by content_layout; it is not the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout overlay;

  /**
   * A FrameLayout distinct from pager; both must exist for bind to succeed.
   */
  @NonNull
  public final FrameLayout pagerHost;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final LinearLayout tabStrip;

  /**
   * closeButton through shareButton are nine CustomImageButton fields, told apart only by the ids
   * bind used to find them.
   */
  @NonNull
  public final CustomImageButton closeButton;

  @NonNull
  public final CustomImageButton cropButton;

  @NonNull
  public final CustomImageButton deleteButton;

  @NonNull
  public final CustomImageButton filterButton;

  @NonNull
  public final CustomImageButton nextButton;

  @NonNull
  public final CustomImageButton prevButton;

  @NonNull
  public final CustomImageButton rotateButton;

  @NonNull
  public final CustomImageButton moreButton;

  @NonNull
  public final CustomImageButton shareButton;

  /**
   * Progress is shown through two separately required views: this DelayedProgressBar and the
   * loadingOverlay FrameLayout.
   */
  @NonNull
  public final DelayedProgressBar progressBar;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final NativeBannerAdView adBanner;

  /**
   * bind only finds this ViewPager2 and sets no adapter, so pages appear only once a caller
   * provides one.
   */
  @NonNull
  public final ViewPager2 pager;

  /**
   * emptyText, titleText, infoText and labelText share TextView, so only their ids separate them.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView labelText;

  /**
   * An AppCompatImageView, not a button, even though it sits among the controls.
   */
  @NonNull
  public final AppCompatImageView tabSelector;

  /**
   * A plain View; any view class carrying the separator id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameters follow bind's lookup order, not field order. Nine CustomImageButton, six
   * LinearLayout, four TextView and three FrameLayout parameters are interchangeable to the
   * compiler, so a misplaced argument compiles and only shows as a field pointing at the wrong
   * view.
   */
  public PagerScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull FrameLayout overlay,
      @NonNull LinearLayout footer, @NonNull CustomImageButton closeButton,
      @NonNull CustomImageButton cropButton, @NonNull LinearLayout leftPanel,
      @NonNull CustomImageButton deleteButton, @NonNull NativeBannerAdView adBanner,
      @NonNull AppCompatImageView tabSelector, @NonNull DelayedProgressBar progressBar,
      @NonNull CustomImageButton filterButton, @NonNull CustomImageButton nextButton,
      @NonNull TextView emptyText, @NonNull CustomImageButton prevButton,
      @NonNull CustomImageButton rotateButton, @NonNull CustomImageButton moreButton,
      @NonNull CustomImageButton shareButton, @NonNull LinearLayout navBar,
      @NonNull TextView titleText, @NonNull MaterialToolbar toolbar,
      @NonNull FrameLayout pagerHost, @NonNull LinearLayout rightPanel,
      @NonNull LinearLayout tabStrip, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView infoText, @NonNull View separator, @NonNull TextView labelText,
      @NonNull ViewPager2 pager, @NonNull FrameLayout loadingOverlay) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.overlay = overlay;
    this.pagerHost = pagerHost;
    this.bottomSheet = bottomSheet;
    this.footer = footer;
    this.leftPanel = leftPanel;
    this.navBar = navBar;
    this.rightPanel = rightPanel;
    this.tabStrip = tabStrip;
    this.closeButton = closeButton;
    this.cropButton = cropButton;
    this.deleteButton = deleteButton;
    this.filterButton = filterButton;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.rotateButton = rotateButton;
    this.moreButton = moreButton;
    this.shareButton = shareButton;
    this.progressBar = progressBar;
    this.loadingOverlay = loadingOverlay;
    this.adBanner = adBanner;
    this.pager = pager;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.infoText = infoText;
    this.labelText = labelText;
    this.tabSelector = tabSelector;
    this.separator = separator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_ attributes are ignored and the
    // caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the screen's root; with true it would return
    // the parent, and the cast in bind would fail.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.pager_screen, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerScreenBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Each lookup searches all descendants of the root on its own, so this order carries no
    // nesting; it only decides which missing id is reported first. Example: with both pager and
    // toolbar absent, toolbar is checked twentieth and pager twenty-eighth, so the message ends
    // with id/toolbar.
    missingId: {
      id = com.dranovel.docscanner.R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.close_button;
      CustomImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.crop_button;
      CustomImageButton cropButton = ViewBindings.findChildViewById(rootView, id);
      if (cropButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.left_panel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.delete_button;
      CustomImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.ad_banner;
      // The assignment also requires the view with ad_banner to be a NativeBannerAdView; any other
      // class throws ClassCastException here and not the missing-view error.
      NativeBannerAdView adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.tab_selector;
      AppCompatImageView tabSelector = ViewBindings.findChildViewById(rootView, id);
      if (tabSelector == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.progress_bar;
      DelayedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.filter_button;
      CustomImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.next_button;
      CustomImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.prev_button;
      CustomImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.rotate_button;
      CustomImageButton rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.more_button;
      CustomImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.share_button;
      CustomImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.nav_bar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.pager_host;
      FrameLayout pagerHost = ViewBindings.findChildViewById(rootView, id);
      if (pagerHost == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.tab_strip;
      LinearLayout tabStrip = ViewBindings.findChildViewById(rootView, id);
      if (tabStrip == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.loading_overlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      // Arguments are in lookup order, which is the constructor's parameter order; adding a child
      // means a lookup above and an argument here at the same position.
      return new PagerScreenBinding((CoordinatorLayout) rootView, bottomSheet, overlay, footer, closeButton, cropButton, leftPanel, deleteButton, adBanner, tabSelector, progressBar, filterButton, nextButton, emptyText, prevButton, rotateButton, moreButton, shareButton, navBar, titleText, toolbar, pagerHost, rightPanel, tabStrip, contentLayout, infoText, separator, labelText, pager, loadingOverlay);
    }
    // Reached only through a break, so id is always the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
