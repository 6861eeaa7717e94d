/*
 * Single-label title like the label row, but its inflated layout must have a LinearLayout root or
 * the cast fails with ClassCastException at construction. setTitle writes the label's text.
 */
package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.LinearTextBinding
import app.ui.layoutInflater

class TitleView(context: Context) : FrameLayout(context) {
    private val binding: LinearTextBinding =
        layoutInflater.inflate(2131558483, this, false)
            .also { addView(it) }
            .let { view ->
                val label = ViewBindings.findChildViewById<TextView>(view, 2131362963)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362963)
                    )
                LinearTextBinding(view as LinearLayout, label)
            }

    fun setTitle(title: CharSequence) {
        binding.label.text = title
    }
}
