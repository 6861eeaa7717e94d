package com.dranovel.docscanner.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * The workbench's tool bar list (page_viewer.xml): a CustomEpoxyRecyclerView the workbench lays out
 * horizontally. Its tools ask to match the parent; each gets an equal share of the bar's width.
 */
class BottomBarEpoxyRecyclerView(context: Context, attrs: AttributeSet?) : CustomEpoxyRecyclerView(context, attrs) {
    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams =
        super.generateLayoutParams(p).apply {
            val count = adapter?.itemCount ?: 0
            if (width == ViewGroup.LayoutParams.MATCH_PARENT && count > 0) {
                width = (if (this@BottomBarEpoxyRecyclerView.width > 0) this@BottomBarEpoxyRecyclerView.width else resources.displayMetrics.widthPixels) / count
            }
        }
}
