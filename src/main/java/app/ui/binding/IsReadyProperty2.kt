/*
 * Reads isReady from a DocumentEditState passed as Any.
 */
package app.ui.binding

internal object IsReadyProperty2 {
  public fun get(it: Any): Boolean = (it as DocumentEditState).isReady
}
