/*
 * Lists the image filter presets as a choice preference and stores the chosen filter's numeric
 * type as an int, converting to and from the string values the list works with.
 */
package com.dranovel.docscanner.ui.shared.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import app.imageeditor.FilterPresets

class ImageFilterPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ListPreference(context, attrs) {
    init {
        setDefaultValue(1)
        entries = FilterPresets.presets.map { context.getString(it.labelRes) }.toTypedArray()
        entryValues = FilterPresets.presets.map { it.filterType.value.toString() }.toTypedArray()
    }

    // The value is persisted as an int rather than a string
    override fun onSetInitialValue(defaultValue: Any?) {
        // The persisted int is turned back into the string form used by entryValues; the fallback
        // is 1.
        value = getPersistedInt(defaultValue as? Int ?: 1).toString()
    }

    override fun persistString(value: String?): Boolean {
        // A null or non-numeric value is stored as 1, matching the default.
        return persistInt(value?.toIntOrNull() ?: 1)
    }
}
