/*
 * Binds the page viewer's nineteen required child views plus its root LinearLayout. Like the other
 * bindings, inflate creates the tree and delegates to bind, which is the only caller of the
 * private constructor. bind looks the views up in a fixed order, from the top bar through the mode
 * selector and pager to the image and text bottom bars. It stops at the first missing view and
 * names that view's resource in the exception. Unlike the other bindings shown, rootView is public
 * here.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The page viewer's views (DocumentEditFragment): the top bar, the image / text mode selector, the
 * page pager, the text mode's extract action and the two bottom bars.
 */
public final class FragmentDocumentEditBinding implements ViewBinding {
  /**
   * Public and final, so callers can read the root directly as well as through getRoot; both give
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView backButton;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView premiumButton;
  @NonNull
  public final TextView moreButton;
  @NonNull
  public final LinearLayout viewModeSelector;
  @NonNull
  public final TextView imageModeButton;
  @NonNull
  public final TextView textModeButton;
  @NonNull
  public final ViewPager2 viewPager;
  @NonNull
  public final LinearLayout viewModeActionContainer;
  @NonNull
  public final TextView extractTextButton;
  @NonNull
  public final LinearLayout imageBottomBar;
  @NonNull
  public final TextView cropButton;
  @NonNull
  public final TextView rotateButton;
  @NonNull
  public final TextView filterButton;
  @NonNull
  public final TextView signButton;
  @NonNull
  public final LinearLayout textBottomBar;
  @NonNull
  public final TextView extractButton;
  @NonNull
  public final TextView copyButton;
  @NonNull
  public final TextView shareButton;

  /**
   * Private, so a binding exists only after bind has found every view; each argument is therefore
   * non-null when it is stored.
   */
  private FragmentDocumentEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backButton,
      @NonNull TextView titleView,
      @NonNull TextView premiumButton,
      @NonNull TextView moreButton,
      @NonNull LinearLayout viewModeSelector,
      @NonNull TextView imageModeButton,
      @NonNull TextView textModeButton,
      @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout viewModeActionContainer,
      @NonNull TextView extractTextButton,
      @NonNull LinearLayout imageBottomBar,
      @NonNull TextView cropButton,
      @NonNull TextView rotateButton,
      @NonNull TextView filterButton,
      @NonNull TextView signButton,
      @NonNull LinearLayout textBottomBar,
      @NonNull TextView extractButton,
      @NonNull TextView copyButton,
      @NonNull TextView shareButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.premiumButton = premiumButton;
    this.moreButton = moreButton;
    this.viewModeSelector = viewModeSelector;
    this.imageModeButton = imageModeButton;
    this.textModeButton = textModeButton;
    this.viewPager = viewPager;
    this.viewModeActionContainer = viewModeActionContainer;
    this.extractTextButton = extractTextButton;
    this.imageBottomBar = imageBottomBar;
    this.cropButton = cropButton;
    this.rotateButton = rotateButton;
    this.filterButton = filterButton;
    this.signButton = signButton;
    this.textBottomBar = textBottomBar;
    this.extractButton = extractButton;
    this.copyButton = copyButton;
    this.shareButton = shareButton;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the root's real
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The fully qualified R resolves to the same layout class as an import would. parent is used
    // only for layout parameters here; attaching is done separately, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.fragment_document_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentEditBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Leaving this block by break skips the return and falls through to the throw. Later views are
    // never looked up, so only the first absent view in this order is reported.
    missingId: {
      id = com.dranovel.docscanner.R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.premium_button;
      TextView premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.view_mode_selector;
      LinearLayout viewModeSelector = ViewBindings.findChildViewById(rootView, id);
      if (viewModeSelector == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.image_mode_button;
      TextView imageModeButton = ViewBindings.findChildViewById(rootView, id);
      if (imageModeButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.text_mode_button;
      TextView textModeButton = ViewBindings.findChildViewById(rootView, id);
      if (textModeButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.view_mode_action_container;
      LinearLayout viewModeActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewModeActionContainer == null) {
        break missingId;
      }
      // extract_text_button, in the text mode action container, and extract_button, in the text
      // bottom bar, are separate ids, and both must be present.
      id = com.dranovel.docscanner.R.id.extract_text_button;
      TextView extractTextButton = ViewBindings.findChildViewById(rootView, id);
      if (extractTextButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.image_bottom_bar;
      LinearLayout imageBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomBar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.crop_button;
      TextView cropButton = ViewBindings.findChildViewById(rootView, id);
      if (cropButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.rotate_button;
      TextView rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.filter_button;
      TextView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.sign_button;
      TextView signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.text_bottom_bar;
      LinearLayout textBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (textBottomBar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.extract_button;
      TextView extractButton = ViewBindings.findChildViewById(rootView, id);
      if (extractButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.copy_button;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }
      // Last in the lookup order, so a missing share button is reported only when all eighteen
      // views before it were found.
      id = com.dranovel.docscanner.R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      // Reached only after all nineteen lookups succeeded; the root must also be a LinearLayout
      // for the cast to pass.
      return new FragmentDocumentEditBinding((LinearLayout) rootView, backButton, titleView, premiumButton, moreButton, viewModeSelector, imageModeButton, textModeButton, viewPager, viewModeActionContainer, extractTextButton, imageBottomBar, cropButton, rotateButton, filterButton, signButton, textBottomBar, extractButton, copyButton, shareButton);
    }
    // id still holds the failed lookup. For example, if rotate_button is absent, it is
    // R.id.rotate_button, and the name comes back in package:id/rotate_button form.
    String missingId = rootView.getResources().getResourceName(id);
    // concat builds the same message as string +, so the error text matches the other bindings
    // that name the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
