/*
 * Property reference that picks out the state's specialOfferProductInfo field.
 */
package app.purchasing2

internal val SpecialOfferProductInfoProperty = PurchasingState::specialOfferProductInfo
