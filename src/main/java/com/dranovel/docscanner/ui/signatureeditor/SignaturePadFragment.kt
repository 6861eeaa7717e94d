/*
 * Hosts the signature drawing screen and binds its toolbar, undo/redo/clear icons, stroke slider,
 * colour buttons and done button to SignaturePadViewModel. State flows one way: view model
 * properties are watched with onEach and pushed into views, and user actions go back as view model
 * calls. Actions that must touch the pad or open a dialog come back as one-shot events on the view
 * model's channel. The fragment runs them against the pad and then reports the pad's stroke flags
 * back. Saving hands the view model a bitmap factory. On success the signature id is posted as a
 * fragment result under the caller's request key before navigating up.
 */
package com.dranovel.docscanner.ui.signatureeditor

import anchorview.AnchorViewProvider
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import backpress.BackPressHandler
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.slider.Slider
import app.databinding.SignatureEditorBinding
import app.signature.editor.SignaturePadViewModel
import com.skydoves.colorpickerview.ColorPickerDialog
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import app.features.showConfirmDialog
import app.ui.launchInRepeatOnLifecycle
import app.ui.navigateUpSafe
import units.dp2px
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.parcelize.Parcelize

class SignaturePadFragment : BaseAppFragment<SignatureEditorBinding>(SignatureEditorBinding::inflate),
    AppMavericksView, AnchorViewProvider, BackPressHandler {
    /**
     * requestKey is optional; without it a successful save still navigates up but posts no result.
     */
    @Parcelize
    data class Arguments(
        val transitionOptions: TransitionOptions,
        val requestKey: String?,
    ) : Parcelable

    private val args: Arguments by args()

    val viewModel: SignaturePadViewModel by fragmentViewModel()

    /**
     * Returns null once the view binding is gone, so nothing anchors to a destroyed view.
     */
    override fun getAnchorView(): View? = bindingOrNull?.bottomBar

    /**
     * Empty because every view update is driven by the onEach subscriptions set up in
     * onViewCreated.
     */
    override fun invalidate() {}

    /**
     * Always consumes the back press; handleBackPress decides between a confirm dialog and
     * navigating up.
     */
    override fun onBackPressed(): Boolean {
        handleBackPress()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate, before the view is created.
        args.transitionOptions.applyTransition(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the bottom bar by the navigation bar height so its controls sit above it; the
        // insets are returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomBar) { insetView, insets ->
            insetView.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }

        // Shows the loading overlay for the whole time a save is in progress.
        viewModel.onEach(SignaturePadState::isSaving) { isSaving ->
            binding.loadingContainer.isVisible = isSaving
        }

        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }

        // Seeds the view model with the pad's stroke state at view creation, so its flags match
        // the pad before any new stroke.
        binding.signaturePad.apply {
            val isDirty = paths.isNotEmpty()
            val isUndoable = undoPaths.isNotEmpty()

            viewModel.setPreviewState(isDirty, isUndoable)

            // A new stroke ends what could be redone.
            setOnSignedListener { isDirty, isUndoable ->
                viewModel.setPreviewState(isDirty, isUndoable)
            }
        }

        // Keeps the pad's drawing colour in step with the state; a second penColor subscription
        // below handles button selection.
        viewModel.onEach(SignaturePadState::penColor) { penColor ->
            binding.signaturePad.penColor = penColor.argb
        }

        // Snapshot of the current state, used to initialize the slider.
        val initialState = withState(viewModel) { it }

        binding.apply {
            undoIcon.setOnClickListener { viewModel.undo() }
            redoIcon.setOnClickListener { viewModel.redo() }
            clearIcon.setOnClickListener { viewModel.clear() }

            strokeSlider.apply {
                // Set once from the snapshot rather than through onEach, so state updates never
                // move the slider under the user's finger.
                value = initialState.penWidthDp.toFloat()

                // The fromUser check keeps the programmatic value set above from being sent back
                // to the view model.
                addOnChangeListener { _, value, fromUser ->
                    if (fromUser) {
                        viewModel.updatePenWidthDp(value)
                    }
                }
                // Touch start and stop toggle isPenWidthSliderTouched, which shows the brush
                // preview only while dragging.
                addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                    override fun onStartTrackingTouch(slider: Slider) {
                        viewModel.setPenWidthSliderTouched(true)
                    }

                    override fun onStopTrackingTouch(slider: Slider) {
                        viewModel.setPenWidthSliderTouched(false)
                    }
                })
            }

            colorButton1.setOnClickListener { viewModel.setPenColor(SignatureColor.BlackColor) }
            colorButton2.setOnClickListener { viewModel.setPenColor(SignatureColor.GrayColor) }
            colorButton3.setOnClickListener { viewModel.setPenColor(SignatureColor.OrangeColor) }
            colorButton4.setOnClickListener { viewModel.setPenColor(SignatureColor.RedColor) }

            // Opens the picker indirectly: the view model emits OpenColorPicker, and the event
            // handler below shows the dialog.
            colorButton5.setOnClickListener {
                viewModel.openColorPicker()
            }
        }

        viewModel.onEach(SignaturePadState::isUndoable) { isUndoable ->
            binding.undoIcon.isEnabled = isUndoable
        }
        viewModel.onEach(SignaturePadState::isRedoable) { isRedoable ->
            binding.redoIcon.isEnabled = isRedoable
        }
        viewModel.onEach(SignaturePadState::isDirty) { isDirty ->
            binding.clearIcon.isEnabled = isDirty
        }
        // Presets are singleton objects and are compared with ==; any CustomColor selects the
        // fifth button whatever its value.
        viewModel.onEach(SignaturePadState::penColor) { penColor ->
            binding.colorButton1.isSelected = penColor == SignatureColor.BlackColor
            binding.colorButton2.isSelected = penColor == SignatureColor.GrayColor
            binding.colorButton3.isSelected = penColor == SignatureColor.OrangeColor
            binding.colorButton4.isSelected = penColor == SignatureColor.RedColor
            binding.colorButton5.isSelected = penColor is SignatureColor.CustomColor
        }

        viewModel.onEach(SignaturePadState::customColor) { customColor ->
            binding.colorButton5.customColor = customColor
        }

        // The pad takes pixels and the preview takes dp, e.g. 3 dp at density 2.0 becomes 6 px on
        // the pad.
        viewModel.onEach(
            SignaturePadState::penWidthDp,
            SignaturePadState::isPenWidthSliderTouched
        ) { penWidthDp, sliderTouched ->
            binding.signaturePad.setPenWidth(dp2px(penWidthDp.toFloat(), resources.displayMetrics))
            binding.brushPreview.penWidthDp = penWidthDp
            binding.brushPreview.isVisible = sliderTouched
        }

        binding.doneButton.setOnClickListener {
            // Passes a lambda so the transparent bitmap is built only when the view model calls
            // it.
            viewModel.save { binding.signaturePad.getTransparentSignatureBitmap() }
        }

        // Done is enabled only while the pad has strokes, the same flag that enables clear.
        viewModel.onEach(SignaturePadState::isDirty) { isDirty ->
            binding.doneButton.isEnabled = isDirty
        }

        // Collected only while the view is at least STARTED; each event is received from the
        // channel once and is not replayed on restart.
        viewModel.events.receiveAsFlow()
            .onEach { event ->
                if (event is SignaturePadViewModel.Event.SaveSignatureSuccess) {
                    // A save result is posted only when the caller supplied a request key;
                    // navigation up happens either way.
                    val requestKey = args.requestKey
                    if (requestKey != null) {
                        setFragmentResult(
                            requestKey,
                            bundleOf("signaturePadResult" to SignaturePadResult(event.userSignatureId))
                        )
                    }
                    navigateUpSafe()
                }
                // The pad moves its strokes; the view model then hears all three flags.
                val pad = binding.signaturePad
                when (event) {
                    is SignaturePadViewModel.Event.Undo -> pad.undo()
                    is SignaturePadViewModel.Event.Redo -> pad.redo()
                    is SignaturePadViewModel.Event.Clear -> pad.clear()
                    is SignaturePadViewModel.Event.OpenColorPicker -> showColorPicker()
                    else -> return@onEach
                }
                viewModel.setPreviewState(pad.paths.isNotEmpty(), pad.undoPaths.isNotEmpty(), pad.redoPaths.isNotEmpty())
            }
            .let { launchInRepeatOnLifecycle(it, viewLifecycleOwner, Lifecycle.State.STARTED) }
    }

    // The picker starts at the custom colour; a pick goes to the view model.
    private fun showColorPicker() {
        // Offers a brightness bar but no alpha bar; the positive button's listener receives this
        // fragment.
        ColorPickerDialog.Builder(requireContext())
            .setTitle(R.string.signaturePad_customColor)
            .setPositiveButton(getString(R.string.signaturePad_done), SignaturePadResultListener(this))
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .attachAlphaSlideBar(false)
            .attachBrightnessSlideBar(true)
            .apply { colorPickerView.setInitialColor(withState(viewModel) { it.customColor }) }
            .show()
    }

    /**
     * With unsaved strokes the user must confirm, and confirming finishes the whole activity;
     * otherwise the screen just navigates up.
     */
    fun handleBackPress() {
        if (withState(viewModel) { it.isDirty }) {
            requireActivity().showConfirmDialog {
                requireActivity().finish()
            }
        } else {
            navigateUpSafe()
        }
    }
}
