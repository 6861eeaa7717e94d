/*
 * Turns one-off effects from DocumentEditViewModel into actions on the given DocumentEditFragment.
 * These actions are sending text through the system share chooser, copying text to the clipboard,
 * showing errors, and navigating to the crop, image editor or signature editor screens. The
 * constructor's context is the fragment itself, so context.context is its Android Context and is
 * null once the fragment is detached. emit is a suspend function that handles one effect per call.
 */
package com.dranovel.docscanner.ui.documentedit

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.imagecrop.ImageCropFragment
import com.dranovel.docscanner.ui.imageeditor.ImageEditorFragment
import com.dranovel.docscanner.ui.loadingdialog.showInChildFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorFragment
import app.ui.binding.ActionDocumentEditToImageCrop
import app.ui.binding.ActionDocumentEditToImageEditor
import app.ui.binding.ActionDocumentEditToSignatureEditor
import app.features.showDomainErrorFromFragment
import app.ui.navigateSafe
import app.util4.FileShareFailed as ShareUnavailableError
import app.util4.WriteError as ClipboardSaveFailedError

internal class SetupEventsCollector(private val context: DocumentEditFragment) {

    suspend fun emit(effect: DocumentEditViewModel.Effect) {
        when (effect) {
            is DocumentEditViewModel.Effect.ShowTitledNotice -> {
                // A detached fragment has no Context, so the effect is dropped.
                val host = context.context ?: return
                val text = effect.message
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    // The subject extra is added only when the effect carries a title.
                    effect.title?.let {
                        putExtra(Intent.EXTRA_SUBJECT, it)
                    }
                    putExtra(Intent.EXTRA_TEXT, text)
                }
                val shareIntent = Intent.createChooser(intent, host.getString(R.string.app_share))
                // Starting the chooser can throw, for example when no activity can handle it; any
                // exception becomes a share-unavailable error.
                try {
                    context.startActivity(shareIntent)
                } catch (_: Exception) {
                    context.showDomainErrorFromFragment(ShareUnavailableError)
                }
            }

            is DocumentEditViewModel.Effect.ShowTitledMessage -> {
                // Copy message to clipboard.
                val clipboardManager = context.context?.let {
                    // The clipboard manager is null if the fragment has no Context or the service
                    // is unavailable, and that case is reported as a write error.
                    ContextCompat.getSystemService(it, ClipboardManager::class.java)
                }
                if (clipboardManager == null) {
                    context.showDomainErrorFromFragment(ClipboardSaveFailedError)
                } else {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(effect.title, effect.message))

                    // A toast is shown only up to API 32; from Android 13 on, the system shows its
                    // own confirmation for clipboard copies.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                        Toast.makeText(
                            context.requireContext(),
                            R.string.app_copiedToClipboardMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            is DocumentEditViewModel.Effect.ShowMessage -> {
                context.showDomainErrorFromFragment(effect.message)
            }

            is DocumentEditViewModel.Effect.Error -> {
                context.showDomainErrorFromFragment(effect.error)
            }

            is DocumentEditViewModel.Effect.OpenWorkbench -> {
                // Each navigation branch does the same three steps before navigating. It calls
                // showInChildFragment(false), applies the TransitionOptions as this fragment's
                // exit transition, and passes the same object in the destination's arguments.
                context.showInChildFragment(false)

                val transitionOptions = TransitionOptions.SharedAxis(1, false)
                transitionOptions.applyExitTransition(context)

                // Only the transition and workbench id are set; the third, positional argument is
                // null.
                val args = ImageCropFragment.Arguments(
                    transitionOptions = transitionOptions,
                    workbenchId = effect.workbenchId,
                    null
                )

                context.navigateSafe(ActionDocumentEditToImageCrop(args))
            }

            is DocumentEditViewModel.Effect.OpenImageEditor -> {
                context.showInChildFragment(false)

                val transitionOptions = TransitionOptions.SharedAxis(1, false)
                transitionOptions.applyExitTransition(context)

                val args = ImageEditorFragment.Arguments(
                    transitionOptions = transitionOptions,
                    workbenchId = effect.workbenchId
                )

                context.navigateSafe(ActionDocumentEditToImageEditor(args))
            }

            is DocumentEditViewModel.Effect.WorkbenchItemSelected -> {
                context.showInChildFragment(false)

                val transitionOptions = TransitionOptions.SharedAxis(1, false)
                transitionOptions.applyExitTransition(context)

                // The effect's workbenchId is passed as the editor's workspaceId, together with
                // the selected item's id.
                val args = SignatureEditorFragment.Arguments(
                    transitionOptions = transitionOptions,
                    workspaceId = effect.workbenchId,
                    itemId = effect.itemId
                )

                context.navigateSafe(ActionDocumentEditToSignatureEditor(args))
            }
        }
    }
}
