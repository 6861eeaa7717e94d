/*
 * Property reference to ImageSelectionState.imageCount, usable as its getter.
 */
package imageselection

internal val imageCountProperty = ImageSelectionState::imageCount
