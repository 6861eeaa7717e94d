/*
 * Shows a non-cancelable dialog with an optional message and percentage. Its first state comes
 * from the Mavericks arguments, which onCreate copies into two fields, and onViewCreated applies
 * them through showState. Later updates also go through showState, which rewrites those fields so
 * they always hold the last requested state.
 */
package com.dranovel.docscanner.ui.loadingdialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.dranovel.docscanner.databinding.FragmentLoadingDialogBinding
import com.dranovel.docscanner.ui.shared.BaseAppDialogFragment
import kotlinx.parcelize.Parcelize
import com.airbnb.mvrx.args
import units.dp2px

class LoadingDialogFragment :
  BaseAppDialogFragment<FragmentLoadingDialogBinding>(
    FragmentLoadingDialogBinding::inflate,
    true,
  ) {
  private val args: Arguments by args()

  private var messageResId = 0
  private var initialProgress = -1f

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // The window is sized only when the fragment runs as a dialog, to a fixed width from
    // dp2px(220f) and a height that wraps its content.
    if (showsDialog) {
      dialog?.window?.setLayout(dp2px(220f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Back presses and outside taps cannot close it, so only code can dismiss it.
    isCancelable = false

    messageResId = args.messageResId
    initialProgress = args.initialProgress
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    showState(
      initialProgress,
      messageResId,
    )
  }

  // A negative progress hides the progress text, a zero message id hides the message.
  @SuppressLint("SetTextI18n")
  fun showState(
    progress: Float,
    @StringRes messageResId: Int,
  ) {
    // These are stored even when binding is null. A call made after onCreate but before the view
    // exists is therefore applied later by onViewCreated.
    this.messageResId = messageResId
    this.initialProgress = progress

    binding?.apply {
      messageView.isVisible = messageResId != 0
      progressView.isVisible = progress >= 0f
      if (messageResId != 0) {
        messageView.setText(messageResId)
      }
      if (progress >= 0f) {
        // For example, 0.456f becomes 45.6, is truncated to 45 and shows as "45%". Values above 1f
        // clamp to "100%".
        progressView.text = "${(progress * 100f).toInt().coerceIn(0, 100)}%"
      }
    }
  }

  @Parcelize
  data class Arguments(
    val messageResId: Int,
    val initialProgress: Float,
  ) : Parcelable
}
