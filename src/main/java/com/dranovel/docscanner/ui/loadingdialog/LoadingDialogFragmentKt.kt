/*
 * Adds or removes a LoadingDialogFragment found by tag in a FragmentManager, and updates its state
 * when it already exists. The Fragment extension sends this through the child fragment manager
 * under one fixed tag.
 */
package com.dranovel.docscanner.ui.loadingdialog

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.airbnb.mvrx.asMavericksArgs
import com.dranovel.docscanner.R

fun Fragment.showInChildFragment(
  visible: Boolean,
  @StringRes messageResId: Int = R.string.common_pleaseWait,
  progress: Float? = null,
) = childFragmentManager.show(
  visible,
  messageResId,
  progress,
  "__LoadingDialogFragment",
)

fun FragmentManager.show(
  visible: Boolean,
  @StringRes messageResId: Int,
  progress: Float?,
  tag: String,
) {
  // A fragment of another type under this tag counts as absent.
  val existingFragment = findFragmentByTag(tag) as? LoadingDialogFragment

  val fragmentIsVisible = existingFragment != null
  if (fragmentIsVisible) {
    // A null progress becomes -1f, which hides the percentage.
    existingFragment?.showState(progress ?: -1f, messageResId)
  }

  // Nothing is added or removed when presence already matches. For example, visible = true with an
  // existing dialog only gets the update above.
  if (fragmentIsVisible == visible) {
    return
  }

  if (visible) {
    val initialProgress: Float = progress ?: -1f

    val loadingFragment = LoadingDialogFragment()
    loadingFragment.arguments =
      LoadingDialogFragment.Arguments(
        messageResId = messageResId,
        initialProgress = initialProgress,
      ).asMavericksArgs()
    // showNow commits synchronously, so the next findFragmentByTag call sees the dialog and a
    // repeated call does not add a second one.
    loadingFragment.showNow(this, tag)
  } else {
    existingFragment?.dismissNow()
  }
}
