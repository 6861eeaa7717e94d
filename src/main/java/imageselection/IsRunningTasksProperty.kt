/*
 * Property reference to ImageSelectionState.isRunningTasks, usable as its getter.
 */
package imageselection

internal val isRunningTasksProperty = ImageSelectionState::isRunningTasks
