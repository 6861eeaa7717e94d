package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.prefs.delegates.BooleanPref
import app.prefs.delegates.IntPref
import app.prefs.delegates.LongPref
import app.prefs.delegates.NullablePref
import app.prefs.delegates.StringPref

/**
 * The base preference class
 *
 *
 * The no-argument constructor uses [UninitializedContextProvider] as [ContextProvider].
 */
abstract class PreferenceModel internal constructor(
        private val contextProvider: ContextProvider,
        private val preferencesProvider: PreferencesProvider,
) {

  /**
   * Construct initialized preference
   *
   * Preferences are opened with the application context of [context].
   **/
  constructor(
          context: Context
  ) : this(
          contextProvider = ApplicationContextProvider(context),
          preferencesProvider = PreferencesProvider
  )

  /**
   * If you use this constructor,
   * reading [preferences] throws an [IllegalStateException].
   */
  constructor() : this(
          contextProvider = UninitializedContextProvider,
          preferencesProvider = PreferencesProvider
  )

  /**
   * Timeout in milliseconds, [Long.MAX_VALUE] by default.
   */
  open val timeoutMillis: Long = Long.MAX_VALUE

  /**
   * An in-memory stored preferences
   */
  @PublishedApi
  internal val cache: MutableMap<Any, Any?> = LinkedHashMap()

  /**
   * Runtime subclass name, taken once at construction; the default for preferencesName.
   */
  private val className: String = this::class.java.simpleName

  /**
   * Name of the backing [SharedPreferences] file, the simple class name by default.
   */
  open val preferencesName: String
    get() = className

  /**
   * Runs on the first preferences read, after subclass init, so an overridden preferencesName is
   * used; if the context throws, the next read retries.
   */
  private val lazyPreferences = lazy {
    val context = contextProvider.context
    // MODE_PRIVATE keeps the file readable only by this app.
    val sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    PreferencesWrapper(sharedPreferences)
  }

  /**
   * Wrapper around the [SharedPreferences] of this model, created on first use.
   */
  val preferences: PreferencesWrapper by lazyPreferences

  companion object {

    internal fun intPref(
      model: PreferenceModel,
      default: Int) = IntPref(
            default, null, false
    )

    /**
     * [flags] is not read; the preference always starts with a null default.
     */
    internal fun nullablePref(
      model: PreferenceModel,
      flags: Int) = NullablePref(
            null, null, false
    )

    /**
     * Always starts false; unlike the others, no default is taken.
     */
    internal fun booleanPref(
      model: PreferenceModel) = BooleanPref(
            false, null, false
    )

    /**
     * Argument order differs from the other factories: default, false, null.
     */
    internal fun longPref(
      model: PreferenceModel,
      default: Long) = LongPref(
            default, false, null
    )

    internal fun stringPref(
            model: PreferenceModel,
            default: String = "") = StringPref(
            default, null, false
    )
  }
}
