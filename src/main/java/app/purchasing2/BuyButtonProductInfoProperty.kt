/*
 * Property reference that picks out the state's productInfo field.
 */
package app.purchasing2

internal val BuyButtonProductInfoProperty = PurchasingState::productInfo
