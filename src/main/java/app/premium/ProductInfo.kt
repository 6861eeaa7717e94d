package app.premium

/**
 * App or subscription product information.
 */
data class ProductInfo(
    /** Product name. */
    val name: String,

    /** Price (including currency). */
    val price: String,

    /** Price amount in micro units. */
    val priceAmountMicros: Long,
)
