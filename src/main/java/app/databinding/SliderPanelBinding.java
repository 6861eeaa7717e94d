/*
 * Binds the slider_panel layout: a LinearLayout root with three sliders, three labels, a close
 * button, an action button and a divider. Both inflate overloads reach bind. bind looks up nine
 * children in a fixed order and passes them positionally to the constructor. If one is absent, it
 * throws a NullPointerException naming the first missing id. Sliders and labels are looked up as
 * interleaved pairs, not grouped by type.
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
import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

public final class SliderPanelBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final LinearLayout rootView;

@NonNull public final AppCompatImageButton closeButton;

@NonNull public final TextView labelOne;

@NonNull public final TextView labelThree;

@NonNull public final TextView labelTwo;

@NonNull public final MaterialButton actionButton;

@NonNull public final Slider sliderOne;

@NonNull public final Slider sliderThree;

@NonNull public final Slider sliderTwo;

/**
 * Found as a plain View, so any view class under divider satisfies bind.
 */
@NonNull public final View divider;

/**
 * Parameter order matches bind's lookups, slider and label pairs with the buttons and divider
 * between. Three Slider and three TextView parameters share types, so swaps compile without error.
 */
public SliderPanelBinding(@NonNull LinearLayout rootView,
    @NonNull Slider sliderOne, @NonNull TextView labelOne,
    @NonNull AppCompatImageButton closeButton, @NonNull Slider sliderTwo,
    @NonNull TextView labelTwo, @NonNull MaterialButton actionButton, @NonNull View divider,
    @NonNull Slider sliderThree, @NonNull TextView labelThree) {
   this.rootView = rootView;
   this.closeButton = closeButton;
   this.labelOne = labelOne;
   this.labelThree = labelThree;
   this.labelTwo = labelTwo;
   this.actionButton = actionButton;
   this.sliderOne = sliderOne;
   this.sliderThree = sliderThree;
   this.sliderTwo = sliderTwo;
   this.divider = divider;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

  @NonNull
  public static SliderPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root is returned; the parent only gives it layout
    // params.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.slider_panel, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderPanelBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // First of nine lookups. Each null breaks out with id still naming the view just searched.
      id = com.dranovel.docscanner.R.id.slider_one;
      Slider sliderOne = ViewBindings.findChildViewById(rootView, id);
      if (sliderOne == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.close_button;
      // Cast to AppCompatImageButton on assignment; a plain ImageButton under close_button throws
      // ClassCastException rather than reading as missing.
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.slider_two;
      Slider sliderTwo = ViewBindings.findChildViewById(rootView, id);
      if (sliderTwo == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.divider;
      // Only absence fails here, since the type is plain View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.slider_three;
      Slider sliderThree = ViewBindings.findChildViewById(rootView, id);
      if (sliderThree == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.label_three;
      // Last lookup, reached only when the eight before it were found.
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast.
      return new SliderPanelBinding((LinearLayout) rootView, sliderOne, labelOne, closeButton, sliderTwo, labelTwo, actionButton, divider, sliderThree, labelThree);
    }
    // Example: if slider_two is absent, id holds R.id.slider_two, the later five ids are skipped,
    // and slider_two is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
