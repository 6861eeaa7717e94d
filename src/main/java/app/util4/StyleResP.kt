package app.util4

/**
 * Single instance; match it in an exhaustive when over ResourceId.
 */
object StyleResP : ResourceId(R.style.resP)
