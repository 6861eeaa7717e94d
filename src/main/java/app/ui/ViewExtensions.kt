/*
 * Small View helpers: a context-based inflater and alpha dimming by state.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View

val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

fun View.setAlphaByState(state: Boolean) {
    alpha = if (state) 1.0f else 0.3f
}
