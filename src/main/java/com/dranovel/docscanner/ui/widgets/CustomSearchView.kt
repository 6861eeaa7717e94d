package com.dranovel.docscanner.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import styleables.WidgetStyleables

/**
 * A {@link SearchView} that supports custom hint text view color.
 */
@Suppress("LeakingThis")
class CustomSearchView
constructor(context: Context, attrs: AttributeSet?) :
    SearchView(context, attrs, 2130969635) {
    init {

        // Found after the super constructor has inflated the SearchView, so the query field exists
        // here.
        val hintView: TextView = this.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)

        val typedArray = context.obtainStyledAttributes(attrs, WidgetStyleables.CustomSearchView, 2130969635, 0)
        // Without the attribute, the theme's hint color stays.
        if (typedArray.hasValue(0)) {
            hintView.setHintTextColor(typedArray.getColor(0, 0))
        }
        typedArray.recycle()
    }
}
