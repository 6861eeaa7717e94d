package app.prefs

import android.content.Context
import m4.i_2

/**
 * Context provider which uses application context.
 *
 * [source] is a [Context] when read through [context], or an n4.c_2 holding a [Context]
 * when read through [get].
 */
internal class ApplicationContextProvider(private val source: Any) : ContextProvider, n4.b_2 {

  constructor() : this(HashMap<Any, Any>()) {
    HashMap<Any, Any>()
  }

  /**
   * Throws ClassCastException unless source is a Context; returns its application context, not
   * source itself.
   */
  override val context: Context
    get() = (source as Context).applicationContext

  override fun get(): Any {
    val context = (source as n4.c_2).a as Context
    return i_2(context, Ma.d_2(), U7.b_2())
  }

}
