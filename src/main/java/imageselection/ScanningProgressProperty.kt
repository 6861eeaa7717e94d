/*
 * Property reference to ImageSelectionState.scanningProgress, usable as its getter.
 */
package imageselection

internal val scanningProgressProperty = ImageSelectionState::scanningProgress
