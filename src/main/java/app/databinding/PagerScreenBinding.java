package app.databinding;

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

/**
 * Holds thirty view references for the pager screen. The root is a CoordinatorLayout, and
 * contentLayout is a separate ConstraintLayout field, not the root.
 */
public final class PagerScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout overlay;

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

  @NonNull
  public final DelayedProgressBar progressBar;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final NativeBannerAdView adBanner;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final AppCompatImageView tabSelector;

  @NonNull
  public final View separator;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameter order does not follow field order. There are nine CustomImageButton, five
   * LinearLayout, four TextView and three FrameLayout parameters, and loadingOverlay comes last
   * rather than beside overlay. Swapping any two of the same type compiles and silently crosses
   * the views, for example prevButton with nextButton, or titleText with emptyText.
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

}
