/*
 * Property reference reading isScanningImages from ImagePickerState for the loading dialog.
 */
package app.imagepicker.state

val loadingDialogIsRunningTasks = ImagePickerState::isScanningImages
