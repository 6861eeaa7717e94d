/*
 * Immutable Mavericks state for sharing and saving, with pending scan URIs and a failure to
 * report.
 */
package app.main.navigation

import android.net.Uri
import com.airbnb.mvrx.MavericksState
import errors.AppError

data class ShareState(
  val isSharing: Boolean = false,
  val isSaving: Boolean = false,
  val scanDocumentRequest: List<Uri>? = null,
  val failureDialogEvent: AppError? = null,
) : MavericksState {
  /**
   * True when either flag is set, for example isSharing false and isSaving true gives true.
   */
  val isSharingOrSaving: Boolean
    get() = isSharing || isSaving
}
