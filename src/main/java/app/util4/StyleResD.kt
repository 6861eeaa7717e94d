package app.util4

/**
 * Single instance; match it in an exhaustive when over ResourceId.
 */
object StyleResD : ResourceId(R.style.resD)
