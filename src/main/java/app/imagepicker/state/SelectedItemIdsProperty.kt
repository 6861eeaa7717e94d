/*
 * Property reference reading selectedItemIds from ImagePickerState for the bottom bar.
 */
package app.imagepicker.state

val bottomBarSelectedItemIds = ImagePickerState::selectedItemIds
