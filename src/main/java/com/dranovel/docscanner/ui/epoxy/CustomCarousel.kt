/*
 * An Epoxy Carousel whose scrolling, focus and clipping defaults are fixed once, at construction.
 */
package com.dranovel.docscanner.ui.epoxy

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.Carousel

class CustomCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Carousel(context, attrs, 0) {

    init {
        // Keeps the carousel's scrolling from being passed to nested-scroll parents.
        isNestedScrollingEnabled = false
        isFocusable = false
        isFocusableInTouchMode = false
        // Lets child views draw outside the carousel's bounds.
        clipChildren = false
    }
}
