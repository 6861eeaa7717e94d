/*
 * Offers auto, landscape and portrait page orientations as a list preference and stores the choice
 * as an int, parsed from the numeric strings in entryValues.
 */
package com.dranovel.docscanner.ui.shared.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import com.dranovel.docscanner.R
import app.document.ui.PageOrientation

class PageOrientationPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ListPreference(context, attrs) {
    init {
        setDefaultValue(PageOrientation.Auto)
        entries = arrayOf(
            context.getString(R.string.pageOrientationSetting_auto),
            context.getString(R.string.pageOrientationSetting_landscape),
            context.getString(R.string.pageOrientationSetting_portrait)
        )
        // Values follow the label order, not numeric order: auto is 0, landscape is 2 and portrait
        // is 1.
        entryValues = arrayOf(
            0.toString(),
            2.toString(),
            1.toString()
        )
    }

    // The value is persisted as an int rather than a string
    override fun onSetInitialValue(defaultValue: Any?) {
        // A default that is not an Int falls back to 0, the value for auto.
        value = getPersistedInt(defaultValue as? Int ?: 0).toString()
    }

    override fun persistString(value: String?): Boolean {
        // A null or non-numeric value is stored as 0, the value for auto.
        return persistInt(value?.toIntOrNull() ?: 0)
    }
}
