/*
 * Row with an icon and a label whose colours follow two flags: delete wins over selected, and
 * selected wins over the plain theme colours. Each flag setter stores its flag and recolours both
 * views at once. Enabled state is applied to the row and dims it through setAlphaByState. Clicks
 * on the row are forwarded to onClick.
 */
package app.ui.epoxy

import android.content.Context
import android.content.res.ColorStateList
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import app.databinding.ImageTextRowBinding
import app.ui.layoutInflater
import app.ui.setAlphaByState
import com.google.android.material.color.MaterialColors
import com.dranovel.docscanner.R

class SelectableItemView(context: Context) : FrameLayout(context) {
    var onClick: OnClickListener? = null

    private var selectedFlag: Boolean = false
    private var deleteFlag: Boolean = false

    private val binding: ImageTextRowBinding =
        layoutInflater.inflate(2131558481, this, false)
            .also { addView(it) }
            .let { view ->
                val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362346)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362346)
                    )
                val label = ViewBindings.findChildViewById<TextView>(view, 2131362963)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362963)
                    )
                ImageTextRowBinding(view as LinearLayout, iconView, label)
            }
            .apply {
                // onClick is read at click time, so it can be assigned after construction.
                root.setOnClickListener { onClick?.onClick(it) }
            }

    /**
     * Theme colours are resolved on first use; an attribute the theme lacks yields 0.
     */
    private val colorTextPrimary by lazy { MaterialColors.getColor(context, R.attr.colorTextPrimary, 0) }
    private val colorTextSelected by lazy { MaterialColors.getColor(context, R.attr.colorTextSelected, 0) }
    private val colorIconPrimary by lazy { MaterialColors.getColor(context, R.attr.colorIconPrimary, 0) }
    private val colorTintDelete by lazy { MaterialColors.getColor(context, R.attr.colorTintDelete, 0) }

    fun updateColors() {
        binding.label.setTextColor(
            when {
                deleteFlag -> colorTintDelete
                selectedFlag -> colorTextSelected
                else -> colorTextPrimary
            }
        )
        binding.iconView.imageTintList = ColorStateList.valueOf(
            when {
                deleteFlag -> colorTintDelete
                selectedFlag -> colorTextSelected
                else -> colorIconPrimary
            }
        )
    }

    fun setIconResource(iconRes: Int) {
        binding.iconView.setImageResource(iconRes)
    }

    fun setIsDelete(isDelete: Boolean) {
        deleteFlag = isDelete
        updateColors()
    }

    fun setIsEnabled(isEnabled: Boolean) {
        binding.root.isEnabled = isEnabled
        binding.root.setAlphaByState(isEnabled)
    }

    fun setIsSelected(isSelected: Boolean) {
        // Activation goes on the inflated row, while the flag drives the colours.
        binding.root.isActivated = isSelected
        selectedFlag = isSelected
        updateColors()
    }

    fun setTitle(title: CharSequence) {
        binding.label.text = title
    }
}
