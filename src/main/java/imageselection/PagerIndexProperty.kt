/*
 * Same property reference as activeItemIndexProperty, namely ImageSelectionState.activeItemIndex.
 */
package imageselection

internal val pagerIndexProperty = ImageSelectionState::activeItemIndex
