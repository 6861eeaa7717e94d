package com.dranovel.docscanner.ui.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * The workbench's tool bar list (page_viewer.xml): a CustomEpoxyRecyclerView the workbench lays out
 * horizontally.
 */
class BottomBarEpoxyRecyclerView(context: Context, attrs: AttributeSet?) : CustomEpoxyRecyclerView(context, attrs)
