package app.util4

/**
 * Single instance; match it in an exhaustive when over ResourceId.
 */
object StyleResK : ResourceId(R.style.resK)
