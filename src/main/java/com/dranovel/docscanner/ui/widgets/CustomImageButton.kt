/*
 * Builds a button from an inflated layout that holds an icon, a label and a selection background.
 * It is set up once from XML attributes and then changed through the setters. init finds the three
 * child views and throws if one is missing, then applies the icon, label, tooltip and optional
 * text color from the typed array. setIsSelected switches the icon tint and label color between
 * two theme colors, and each color is read lazily on first use.
 */
package com.dranovel.docscanner.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.ui.layoutInflater
import app.ui.setAlphaByState
import com.dranovel.docscanner.R
import com.google.android.material.color.MaterialColors
import app.databinding.ImageButtonItemBinding

class CustomImageButton(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0, 2132017467) {
    private val binding: ImageButtonItemBinding

    /**
     * Theme colors are read on first use and then cached; an attribute missing from the theme
     * gives 0.
     */
    private val defaultTextColorLazy: Lazy<Int> = lazy { MaterialColors.getColor(context, com.google.android.material.R.attr.colorOnPrimarySurface, 0) }
    private val defaultTextColor: Int by defaultTextColorLazy

    private val selectedTextColorLazy: Lazy<Int> = lazy { MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, 0) }
    private val selectedTextColor: Int by selectedTextColorLazy

    private val defaultTintLazy: Lazy<ColorStateList> = lazy { ColorStateList.valueOf(MaterialColors.getColor(context, com.google.android.material.R.attr.colorOnPrimarySurface, 0)) }
    private val defaultTint: ColorStateList by defaultTintLazy

    private val selectedTintLazy: Lazy<ColorStateList> = lazy { ColorStateList.valueOf(MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, 0)) }
    private val selectedTint: ColorStateList by selectedTintLazy

    init {
        // The layout is inflated straight into this view, so the lookups below search this view
        // and the binding's root is this view.
        layoutInflater.inflate(2131558754, this)
        binding = run {
            // missingId moves forward as each view is found, so the exception names the first
            // missing child. For example, if the icon is found but the selected background is not,
            // it reports the second ID.
            var missingId = 2131362359
            val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(this, 2131362359)
            if (iconImage != null) {
                missingId = 2131362827
                val selectedBackgroundView = ViewBindings.findChildViewById<View>(this, 2131362827)
                if (selectedBackgroundView != null) {
                    missingId = 2131362946
                    val labelText = ViewBindings.findChildViewById<TextView>(this, 2131362946)
                    if (labelText != null) {
                        return@run ImageButtonItemBinding(this, iconImage, selectedBackgroundView, labelText)
                    }
                }
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Styleable indexes: the icon, the text color and the label.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomImageButton, 0, 2132017467)

        val drawableResource = typedArray.getResourceId(R.styleable.CustomImageButton_buttonIcon, 0)
        // A value of 0 means the attribute was not set, so the layout's own image is kept.
        if (drawableResource != 0) {
            binding.iconImage.setImageResource(drawableResource)
        }

        val label = typedArray.getString(R.styleable.CustomImageButton_buttonLabel)
        if (label != null) {
            binding.labelText.text = label
            // tooltipText only exists from API 26 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tooltipText = label
            }
        }

        // The color is applied only when the attribute is set, and it covers both the label and
        // the icon tint. A later setIsSelected call overwrites both with theme colors.
        if (typedArray.hasValue(R.styleable.CustomImageButton_buttonTextColor)) {
            val textColor = typedArray.getColor(R.styleable.CustomImageButton_buttonTextColor, 0)
            binding.labelText.setTextColor(textColor)
            binding.iconImage.imageTintList = ColorStateList.valueOf(textColor)
        }

        typedArray.recycle()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The root is this view, so the whole button dims or brightens with the enabled state.
        binding.root.setAlphaByState(enabled)
    }

    fun setIcon(@DrawableRes drawable: Int) {
        binding.iconImage.setImageResource(drawable)
    }

    fun setIsSelected(value: Boolean) {
        // The selected background shows only while selected, and the tint and text color switch
        // along with it.
        binding.selectedBackgroundView.isVisible = value
        binding.iconImage.imageTintList = if (value) selectedTint else defaultTint
        binding.labelText.setTextColor(if (value) selectedTextColor else defaultTextColor)
    }

    fun setTitle(title: CharSequence) {
        binding.labelText.text = title
    }

    fun setTitle(@StringRes titleRes: Int) {
        binding.labelText.setText(titleRes)
    }
}
