package app.main.navigation

import com.airbnb.mvrx.MavericksState

data class ShareState(
  val isSharing: Boolean = false,
  val isSaving: Boolean = false
) : MavericksState {
  /**
   * True while either a share or a save is running.
   */
  val isSharingOrSaving: Boolean
    get() = isSharing || isSaving
}
