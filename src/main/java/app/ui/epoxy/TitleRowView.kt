/*
 * Single-label row that inflates a layout with a frame root holding one label, and setTitle writes
 * that label's text. A missing label throws NullPointerException when the view is created.
 */
package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.LabelBinding
import app.ui.layoutInflater

class TitleRowView(context: Context) : FrameLayout(context) {
    private val binding: LabelBinding =
        layoutInflater.inflate(2131558506, this, false)
            .also { addView(it) }
            .let { view ->
                val label = ViewBindings.findChildViewById<TextView>(view, 2131362963)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362963)
                    )
                LabelBinding(view as FrameLayout, label)
            }

    fun setTitle(title: CharSequence) {
        binding.label.text = title
    }
}
