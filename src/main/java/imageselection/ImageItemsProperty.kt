/*
 * Property reference to ImageSelectionState.imageItems, the same one as imageItemsListProperty.
 */
package imageselection

internal val imageItemsProperty = ImageSelectionState::imageItems
