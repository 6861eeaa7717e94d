/*
 * Shared click handler whose action code picks both the behavior and the type that target must
 * have. Action 0 forwards to a NativeAdItemView's fallback ad callback. Action 1 opens a custom
 * color picker dialog for a SignaturePadFragment. Any other value handles the take-photo choice in
 * an AddPagesDialogFragment. target is cast without checks, so a mismatched pair fails with
 * ClassCastException when clicked. The picker branch inflates the dialog layout, looks up each
 * required child view in turn, links the alpha and brightness sliders to the picker, and shows the
 * dialog with the fragment's current color preselected.
 */
package app.ui.epoxy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;

import com.dranovel.docscanner.ui.addpagesdialog.AddPagesDialogFragment;
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment;
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadResultListener;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import app.analytics.EventGroup;
import app.analytics.Events;
import app.signature.editor.DismissDialogClickListener;
import app.ui.handlers.PropertySelector;
import binding.ViewLookup;
import colorpicker.ColorPickedClickListener;
import colorpicker.ColorPickerDialogBuilder;
import colorpicker.EmptyColorListener;
import colorpicker.binding.ColorPickerDialogBinding;
import common.UnitValue;
import functions.NullaryFunction;
import reflect.PropertyReference;
import shared.PointMath;
import util.DimensionUtils;

public final class FragmentClickListener implements View.OnClickListener
{
    /**
     * Chooses the branch in onClick and, with it, the type that target is cast to.
     */
    public final int action;
    public final Object target;
    
    public FragmentClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
    
    @Override
    public final void onClick(View view) {
        AddPagesDialogFragment.Callback callback = null;
        switch(this.action) {
            case 0:
                // The fallback callback is optional; when it is null the click does nothing.
                NullaryFunction<UnitValue> onFallbackAdClick = ((NativeAdItemView)this.target).onFallbackAdClick;
                if (onFallbackAdClick != null) {
                    onFallbackAdClick.invoke();
                }
                return;
            case 1:
                PropertyReference<Object>[] properties = SignaturePadFragment.properties;
                // Records a color click with the value custom before the dialog is built.
                EventGroup.Event event = Events.SignaturePad.instance.click("color");
                event.addParam("color", "custom");
                event.send();
                SignaturePadFragment signatureFragment = (SignaturePadFragment)this.target;
                ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(signatureFragment.requireContext());
                builder.attachAlphaSlideBar = true;
                builder.attachBrightnessSlideBar = true;
                AlertController.b_2 params = builder.alertParams;
                // params.a is the Context also passed to LayoutInflater below. The 10 dp bottom
                // space is converted to pixels with it.
                builder.bottomSpace = DimensionUtils.dpToPx(10, params.a);
                // The layout is inflated without a parent; the root is later cast to ScrollView
                // for the binding.
                View root = LayoutInflater.from(params.a).inflate(2131558452, null, false);
                // missingId always holds the ID of the lookup about to run. When any lookup
                // returns null, control falls through to the throw below with the ID of the first
                // missing view.
                int missingId = 2131361982;
                AlphaSlideBar alphaSlideBar = (AlphaSlideBar)ViewLookup.findChildViewById(2131361982, root);
                if (alphaSlideBar != null) {
                    missingId = 2131361983;
                    FrameLayout alphaSlideBarFrame = (FrameLayout)ViewLookup.findChildViewById(2131361983, root);
                    if (alphaSlideBarFrame != null) {
                        missingId = 2131362063;
                        BrightnessSlideBar brightnessSlideBar = (BrightnessSlideBar)ViewLookup.findChildViewById(2131362063, root);
                        if (brightnessSlideBar != null) {
                            missingId = 2131362064;
                            FrameLayout brightnessSlideBarFrame = (FrameLayout)ViewLookup.findChildViewById(2131362064, root);
                            if (brightnessSlideBarFrame != null) {
                                missingId = 2131362133;
                                ColorPickerView colorPickerView = (ColorPickerView)ViewLookup.findChildViewById(2131362133, root);
                                if (colorPickerView != null) {
                                    missingId = 2131362134;
                                    FrameLayout colorPickerViewFrame = (FrameLayout)ViewLookup.findChildViewById(2131362134, root);
                                    if (colorPickerViewFrame != null) {
                                        missingId = 2131362866;
                                        Space space = (Space)ViewLookup.findChildViewById(2131362866, root);
                                        if (space != null) {
                                            // All seven views were found, and the binding keeps
                                            // them together with the inflated root.
                                            builder.binding = new ColorPickerDialogBinding((ScrollView)root, alphaSlideBar, alphaSlideBarFrame, brightnessSlideBar, brightnessSlideBarFrame, colorPickerView, colorPickerViewFrame, space);
                                            builder.colorPickerView = colorPickerView;
                                            // Attach the alpha slider to the picker
                                            colorPickerView.k = alphaSlideBar;
                                            alphaSlideBar.b = colorPickerView;
                                            alphaSlideBar.d();
                                            // The slider takes the picker's preference name only
                                            // when the picker has one set.
                                            if (colorPickerView.getPreferenceName() != null) {
                                                alphaSlideBar.setPreferenceName(colorPickerView.getPreferenceName());
                                            }
                                            // Attach the brightness slider to the picker
                                            ColorPickerView pickerView = builder.colorPickerView;
                                            // Reads the slider back from the binding; it is the
                                            // same view found by the lookup above.
                                            BrightnessSlideBar brightnessSlider = builder.binding.brightnessSlideBar;
                                            pickerView.l = brightnessSlider;
                                            brightnessSlider.b = pickerView;
                                            brightnessSlider.d();
                                            if (pickerView.getPreferenceName() != null) {
                                                brightnessSlider.setPreferenceName(pickerView.getPreferenceName());
                                            }
                                            builder.colorPickerView.setColorListener(new EmptyColorListener());
                                            params.p = builder.binding.root;
                                            builder.setTitle(2131951832);
                                            SignaturePadResultListener resultListener = new SignaturePadResultListener(signatureFragment);
                                            // The positive button passes the picked color through
                                            // ColorPickedClickListener to a
                                            // SignaturePadResultListener that holds the fragment.
                                            // The negative button uses DismissDialogClickListener.
                                            builder.setPositiveButton(2131951977, new ColorPickedClickListener(builder, resultListener));
                                            builder.setNegativeButton(2131951974, new DismissDialogClickListener());
                                            builder.attachAlphaSlideBar = false;
                                            builder.attachBrightnessSlideBar = true;
                                            // Preselects the fragment's current color. It is read
                                            // from the view model state through PropertySelector
                                            // and converted from Number to int.
                                            int initialColor = ((Number)PointMath.withState(signatureFragment.getViewModel(), new PropertySelector(6))).intValue();
                                            builder.colorPickerView.setInitialColor(initialColor);
                                            builder.create().show();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Reached only when a lookup returned null; the exception message carries the
                // resource name of missingId.
                String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                AddPagesDialogFragment.Companion companion = AddPagesDialogFragment.Companion;
                AddPagesDialogFragment dialogFragment = (AddPagesDialogFragment)this.target;
                // Logs the take-photo click first. dismissAllowingStateLoss lets the dialog close
                // even after the fragment state has been saved.
                Events.AddPages.instance.click("takePhoto").send();
                dialogFragment.dismissAllowingStateLoss();
                Fragment parentFragment = dialogFragment.getParentFragment();
                // The parent fragment is notified only when it implements Callback. Otherwise the
                // choice is dropped once the dialog closes.
                if (parentFragment instanceof AddPagesDialogFragment.Callback) {
                    callback = (AddPagesDialogFragment.Callback)parentFragment;
                }

                if (callback != null) {
                    callback.onAddOptionSelected(AddPagesDialogFragment.AddOption.Camera);
                }
                return;
        }
    }
}
