/*
 * Shows a "page/total" label for a ViewPager2, with leading and trailing arrows that are enabled
 * according to the position. setupWithViewPager moves the page callback and data observer from any
 * old pager and adapter to the new ones, then refreshes. updateIndicators reads the pager's
 * current item and the adapter's count, and redraws only when either has changed. Arrow taps only
 * call onLeftClick and onRightClick; the view does not move the pager itself.
 */
package com.dranovel.docscanner.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBindings
import app.ui.layoutInflater
import app.ui.setAlphaByState
import com.dranovel.docscanner.R
import app.databinding.ConstraintItemBinding
import widgetsupport.PageIndicatorDataObserver
import widgetsupport.PageIndicatorPageChangeCallback

class PageIndicatorView
constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    private val binding: ConstraintItemBinding

    private val pageChangeCallback = PageIndicatorPageChangeCallback(this)

    private val adapterDataObserver = PageIndicatorDataObserver(this)

    var viewPager: ViewPager2? = null

    var adapter: RecyclerView.Adapter<*>? = null

    // This is the last page drawn. It is null until the first refresh, so the first refresh always
    // draws.
    var currentPage: Int? = null

    var lastItemCount: Int? = null

    // This is run when the arrow is clicked; if it is null, a click does nothing.
    var onLeftClick: (() -> Unit)? = null

    var onRightClick: (() -> Unit)? = null

    init {
        val view = layoutInflater.inflate(2131558755, this, false)
        addView(view)
        binding = run {
            var missingId = 2131362390
            val leadingIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362390)
            if (leadingIcon != null) {
                missingId = 2131362780
                val trailingIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362780)
                if (trailingIcon != null) {
                    missingId = 2131362946
                    val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362946)
                    if (titleText != null) {
                        return@run ConstraintItemBinding(view as ConstraintLayout, leadingIcon, trailingIcon, titleText)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        binding.leadingIcon.setOnClickListener {
            onLeftClick?.invoke()
        }

        binding.trailingIcon.setOnClickListener {
            onRightClick?.invoke()
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView)
        // Both arrows are shown unless the attribute is set to false.
        val showButtons = typedArray.getBoolean(R.styleable.PageIndicatorView_showButtons, true)
        binding.leadingIcon.isVisible = showButtons
        binding.trailingIcon.isVisible = showButtons
        typedArray.recycle()
    }

    fun updateIndicators() {
        // Nothing happens until setupWithViewPager has stored both a pager and its adapter.
        val viewPager = viewPager ?: return

        val adapter = adapter ?: return

        val currentPage = viewPager.currentItem
        val itemCount = adapter.itemCount

        if (currentPage == this.currentPage && itemCount == lastItemCount) {
            return
        }
        this.currentPage = currentPage
        this.lastItemCount = itemCount

        // Pages are shown one-based, so item 2 of 5 reads "3/5".
        binding.titleText.text = "${currentPage + 1}/$itemCount"

        val leadingIcon = binding.leadingIcon
        // With 5 items, page 0 disables only the leading arrow and page 4 disables only the
        // trailing one; with 0 items, both are disabled.
        val isLeadingEnabled = currentPage > 0
        // Enabled state and alpha are changed only when the state actually changes.
        if (leadingIcon.isEnabled != isLeadingEnabled) {
            leadingIcon.isEnabled = isLeadingEnabled
            leadingIcon.setAlphaByState(isLeadingEnabled)
        }

        val trailingIcon = binding.trailingIcon
        val isTrailingEnabled = currentPage < itemCount - 1
        if (trailingIcon.isEnabled != isTrailingEnabled) {
            trailingIcon.isEnabled = isTrailingEnabled
            trailingIcon.setAlphaByState(isTrailingEnabled)
        }
    }

    fun setupWithViewPager(viewPager: ViewPager2) {
        val oldViewPager = this.viewPager
        // The old pager and adapter are unhooked first, so they no longer notify this view.
        if (oldViewPager != null) {
            oldViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        this.viewPager = null
        val oldAdapter = adapter
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        }
        this.adapter = null

        // Throws if the pager has no adapter. By then the old hooks are already removed and both
        // fields are null.
        val newAdapter =
            viewPager.adapter ?: throw IllegalStateException("No adapter found")

        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        newAdapter.registerAdapterDataObserver(adapterDataObserver)

        this.viewPager = viewPager
        this.adapter = newAdapter

        // Draws the new pager's state right away instead of waiting for a callback.
        updateIndicators()
    }
}
