package app.main.navigation

internal data class ShareState(
  val isSharing: Boolean = false,
  val isSaving: Boolean = false
) : J2.G_2 {
  /**
   * True while either a share or a save is running.
   */
  val isSharingOrSaving: Boolean
    get() = isSharing || isSaving
}
