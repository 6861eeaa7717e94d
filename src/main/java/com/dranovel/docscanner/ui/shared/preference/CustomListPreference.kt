/*
 * Extends the stock list preference with an optional array of per-entry description texts, read
 * once from the XML attributes when the preference is inflated.
 */
package com.dranovel.docscanner.ui.shared.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import com.dranovel.docscanner.R

class CustomListPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ListPreference(context, attrs) {
    /**
     * Null when the attribute is absent; the dialog reads it by position alongside entries.
     */
    val entryDescriptions: Array<CharSequence>?

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomListPreference)

        // The descriptions are the first attribute of the styleable
        entryDescriptions = a.getTextArray(0)

        // Returns the typed array for reuse, so it must not be read after this point.
        a.recycle()
    }
}
