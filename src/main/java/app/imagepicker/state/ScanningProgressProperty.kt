/*
 * Property reference reading scanningProgress from ImagePickerState for the loading dialog.
 */
package app.imagepicker.state

val loadingDialogScanningProgress = ImagePickerState::scanningProgress
