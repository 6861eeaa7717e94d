/*
 * Property reference to ImageSelectionState.activeItemIndex, usable as its getter.
 */
package imageselection

internal val activeItemIndexProperty = ImageSelectionState::activeItemIndex
