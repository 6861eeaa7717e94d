package app.util4

/**
 * Single instance; match it in an exhaustive when over ResourceId.
 */
object StyleResA : ResourceId(R.style.resA)
