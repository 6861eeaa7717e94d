package app.util4

/**
 * Single instance; match it in an exhaustive when over ResourceId.
 */
object StyleResJ : ResourceId(R.style.resJ)
