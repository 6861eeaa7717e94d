package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout

/**
 * Loading placeholder row of the document lists: ListShimmerViewModel_ inflates its grey title and
 * subtitle bars into it.
 */
class ListShimmerView(context: Context) : FrameLayout(context)
