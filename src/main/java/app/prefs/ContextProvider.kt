package app.prefs

import android.content.Context

/**
 * Supplies the [Context] that preferences are opened with.
 */
internal interface ContextProvider {

  /**
   * Implementations may throw when no context exists, as UninitializedContextProvider does.
   */
  val context: Context

}
