/*
 * Property reference to ImageSelectionState.imageItems, the same one as imageItemsProperty.
 */
package imageselection

internal val imageItemsListProperty = ImageSelectionState::imageItems
