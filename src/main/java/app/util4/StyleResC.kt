package app.util4

/**
 * Single instance; match it in an exhaustive when over ResourceId.
 */
object StyleResC : ResourceId(R.style.resC)
