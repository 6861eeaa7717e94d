/*
 * Keeps a reference to ImageSelectionState's isDeleting property for reuse.
 */
package app.main.navigation

internal val isDeletingProperty = ImageSelectionState::isDeleting
