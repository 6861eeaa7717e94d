/*
 * Reads the current page index from a DocumentEditState passed as Any.
 */
package app.ui.binding

internal object CurrentPageIndexProperty {
  public fun get(it: Any): Int = (it as DocumentEditState).currentPageIndex
}
