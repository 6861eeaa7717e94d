/*
 * Builds a list-preference row in code: a horizontal layout holding a radio button and a vertical
 * column with the title above the description. Callers fill the row only through its setters.
 */
package app.ui.epoxy

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * One row of the list preference dialogs: a radio mark, the entry's title and its optional
 * description below it. The whole row takes the click.
 */
class CustomListPreferenceItemView(context: Context) : LinearLayout(context) {
    /**
     * Not clickable or focusable, so taps pass to the row and the mark changes only through
     * setIsChecked.
     */
    private val radioButton = RadioButton(context).apply {
        isClickable = false
        isFocusable = false
    }
    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }
    private val descriptionView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
    }

    init {
        orientation = HORIZONTAL
        // 16 dp in pixels, truncated, e.g. 32 at density 2, with half that (16) above and below.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        addView(radioButton)
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(descriptionView)
        })
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setIsChecked(isChecked: Boolean) {
        radioButton.isChecked = isChecked
    }

    fun setDescription(description: CharSequence?) {
        descriptionView.text = description
        // Gone for null or empty text, so a title-only row keeps no space for it.
        descriptionView.isVisible = !description.isNullOrEmpty()
    }

    fun setOnClick(onClick: View.OnClickListener?) {
        setOnClickListener(onClick)
    }
}
