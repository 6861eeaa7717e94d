package app.util4

/**
 * Single instance; match it in an exhaustive when over ResourceId.
 */
object StyleResO : ResourceId(R.style.resO)
