/*
 * Property reference that picks out the state's purchasing progress field.
 */
package app.purchasing2

internal val ProgressProperty = PurchasingState::progress
