/*
 * Property reference reading mediaImages from ImagePickerState for the recycler view.
 */
package app.imagepicker.state

val recyclerViewMediaImages = ImagePickerState::mediaImages
