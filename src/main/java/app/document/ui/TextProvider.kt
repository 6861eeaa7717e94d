package app.document.ui

import cd.d_2

/**
 * Produces a display label for the given time value.
 */
interface TextProvider {
    fun getLabel(time: d_2): String
}
