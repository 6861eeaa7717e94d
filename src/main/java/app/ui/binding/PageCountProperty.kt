/*
 * Gives the page count of a DocumentEditState passed as Any.
 */
package app.ui.binding

internal object PageCountProperty {
  public fun get(it: Any): Int = (it as DocumentEditState).pages.size
}
