package app.document.ui

import org.threeten.bp.Instant

/**
 * Turns an Instant into a display label string.
 */
interface TextProvider {
    fun getLabel(time: Instant): String
}
