package app.prefs

import android.content.Context

/**
 * Context provider that throws an [IllegalStateException] when [context] is read.
 *
 * Used by the no-argument [PreferenceModel] constructor.
 */
internal object UninitializedContextProvider : ContextProvider {

  /**
   * Hit on the first preferences read, since preferences are opened lazily.
   */
  override val context: Context
    get() = throw IllegalStateException("Kotpref has not been initialized.")

}
