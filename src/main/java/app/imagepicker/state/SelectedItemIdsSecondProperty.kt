/*
 * Property reference reading the same selectedItemIds property, here for the recycler view.
 */
package app.imagepicker.state

val recyclerViewSelectedItemIds = ImagePickerState::selectedItemIds
