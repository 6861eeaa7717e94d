/*
 * Holds typed references to the views of the ad_panel layout, so callers reach them without
 * repeated id lookups. Both inflate overloads create the layout and hand its root to bind. bind
 * looks up seven children by id in a fixed order, casts the root to LinearLayout and builds the
 * binding. If a child is absent it throws a NullPointerException naming the first missing id. The
 * fields are final and set once in the constructor, so a binding keeps pointing at the tree it was
 * bound to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dranovel.docscanner.ui.exitdialog.AdViewContainer;

public final class AdPanelBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final AdViewContainer adContainer;

@NonNull public final FrameLayout frameLayout;

@NonNull public final ViewStub stubView;

@NonNull public final TextView firstLabel;

@NonNull public final LinearLayout footerLayout;

@NonNull public final TextView secondLabel;

@NonNull public final AppCompatTextView titleText;

@NonNull public final LinearLayout rootView;

 /**
  * Stores the views exactly as given and checks nothing. Callers who skip bind must pass views
  * from one inflated tree, in this parameter order.
  */
 public AdPanelBinding(@NonNull LinearLayout rootView, @NonNull ViewStub stubView,
     @NonNull FrameLayout frameLayout, @NonNull AdViewContainer adContainer,
     @NonNull LinearLayout footerLayout, @NonNull TextView firstLabel,
     @NonNull TextView secondLabel, @NonNull AppCompatTextView titleText) {
   this.rootView = rootView;
   this.stubView = stubView;
   this.frameLayout = frameLayout;
   this.adContainer = adContainer;
   this.footerLayout = footerLayout;
   this.firstLabel = firstLabel;
   this.secondLabel = secondLabel;
   this.titleText = titleText;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

  @NonNull
  public static AdPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. The parent only supplies layout params
    // for the new root, and the add happens below. This keeps the return value the inflated root
    // rather than the parent, which bind needs.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.ad_panel, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdPanelBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the constructor call. Success
    // returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = com.dranovel.docscanner.R.id.stub_view;
      ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.ad_container;
      // The generic lookup result is cast to AdViewContainer on assignment. A view with this id
      // but another class throws ClassCastException here instead of reaching the missing-id
      // message.
      AdViewContainer adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // Reached only when all seven lookups found a view. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new AdPanelBinding((LinearLayout) rootView, stubView, frameLayout, adContainer, footerLayout, firstLabel, secondLabel, titleText);
    }
    // Example: if stub_view is found but frame_layout is not, id still holds R.id.frame_layout.
    // The message then names that entry in the package:type/name form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
