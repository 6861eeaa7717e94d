package com.dranovel.docscanner.ui.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A small text badge (a count or "new") drawn on a rounded or circular background.
 */
class BadgeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /** The badge background as a pill. */
    class RoundedDrawable : GradientDrawable() {
        init {
            shape = RECTANGLE
            cornerRadius = 1000f
            setColor(Color.RED)
        }
    }

    /** The badge background as a circle. */
    class CircleDrawable : GradientDrawable() {
        init {
            shape = OVAL
            setColor(Color.RED)
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
