package com.dranovel.docscanner.ui.redeemcode

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import backpress.BackPressHandler
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import app.databinding.EditorToolbarBinding
import app.ui.WindowUtils
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import redeemcode.RedeemCodeState
import redeemcode.RedeemCodeViewModel
import redeemcode.RedeemEventCollector
import util.collectLatestIn

class RedeemCodeFragment :
  BaseAppFragment<EditorToolbarBinding>(Inflater),
  BackPressHandler,
  AppMavericksView {

  private val args: Arguments by args()

  val viewModel: RedeemCodeViewModel by activityViewModel()

  /**
   * Returning true consumes the press and false lets the default back handling run. The processing
   * check comes first, so nothing else reacts while a code is being redeemed.
   */
  override fun onBackPressed(): Boolean {
    if (withState(viewModel) { it.isProcessing }) {
      // Ignore back button when redeeming a code.
      return true
    }
    if (activity?.currentFocus is EditText) {
      // Intercept the first press to clear focus from text input.
      binding!!.container.requestFocus()
      return true
    }
    return false
  }

  /**
   * The button is enabled only when there is text and no request is running, so the same code
   * cannot be submitted twice.
   */
  override fun invalidate() {
    val binding = binding ?: return
    withState(viewModel) { state ->
      binding.button.isEnabled = state.isCodeNotEmpty && !state.isProcessing
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    args.transitionOptions.applyTransition(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Hide the keyboard as the view goes away so it does not stay open over the next screen.
    activity?.let { WindowUtils.hideKeyboard(it) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding!!

    binding.container.applyInsetter {
      type(navigationBars = true, ime = true) { padding(bottom = true) }
    }

    binding.button.setOnClickListener {
      viewModel.redeemCode(binding.editText.text.toString())
    }

    binding.toolbar.setNavigationOnClickListener {
      requireActivity().onBackPressed()
    }

    viewModel.onEach(RedeemCodeState::isProcessing) { isProcessing ->
      binding.editText.isEnabled = !isProcessing
    }

    // Tapping outside the field moves focus to the container, and the field's focus listener then
    // hides the keyboard.
    binding.container
      .setOnClickListener {
        activity?.let { activity -> WindowUtils.hideKeyboard(activity, it.windowToken) }
        it.requestFocus()
      }

    // The listener below only reports later edits, so any text already in the field is reported
    // here.
    viewModel.setCodeNotEmpty(!binding.editText.text.isNullOrEmpty())
    binding.editText
      .addTextChangedListener { editable ->
        viewModel.setCodeNotEmpty(!editable.isNullOrEmpty())
      }

    binding.editText
      .setOnFocusChangeListener { view, focus ->
        if (!focus) {
          activity?.let { WindowUtils.hideKeyboard(it, view.windowToken) }
        }
      }

    // Events are collected only while the view lifecycle is at least STARTED.
    // A success shows the success dialog, whose OK closes the screen; an error is shown as a toast.
    viewModel.effect
      .onEach { event -> RedeemEventCollector(this)(event) }
      .collectLatestIn(viewLifecycleOwner, Lifecycle.State.STARTED)
  }

  @Parcelize
  data class Arguments(val transitionOptions: TransitionOptions) : Parcelable
}
