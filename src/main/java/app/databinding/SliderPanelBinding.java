package app.databinding;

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

@NonNull public final View divider;

/**
 * Each slider is passed next to its label, for one, two and three. The three Slider and three
 * TextView parameters share types, so mispaired arguments still compile.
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

}
