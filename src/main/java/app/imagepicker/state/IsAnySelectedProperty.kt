/*
 * Property reference reading isAnySelected from ImagePickerState for the bottom bar.
 */
package app.imagepicker.state

val bottomBarIsAnySelected = ImagePickerState::isAnySelected
