/*
 * Applies an optional hint text color from XML to the SearchView's inner query field, once in init
 * after the superclass has inflated it.
 */
package com.dranovel.docscanner.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.dranovel.docscanner.R

/**
 * A {@link SearchView} that supports custom hint text view color.
 */
@Suppress("LeakingThis")
class CustomSearchView
constructor(context: Context, attrs: AttributeSet?) :
    SearchView(context, attrs, androidx.appcompat.R.attr.searchViewStyle) {
    init {

        val hintView: TextView = this.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSearchView, androidx.appcompat.R.attr.searchViewStyle, 0)
        // hasValue is checked so the field keeps its themed hint color when the attribute is
        // absent.
        if (typedArray.hasValue(R.styleable.CustomSearchView_searchHintTextColor)) {
            hintView.setHintTextColor(typedArray.getColor(R.styleable.CustomSearchView_searchHintTextColor, 0))
        }
        typedArray.recycle()
    }
}
