/*
 * Sealed base type holding one Android resource id in resId.
 */
package app.util4

sealed class ResourceId(val resId: Int)
