package app.util4

/**
 * Single instance; match it in an exhaustive when over ResourceId.
 */
object StyleResM : ResourceId(R.style.resM)
