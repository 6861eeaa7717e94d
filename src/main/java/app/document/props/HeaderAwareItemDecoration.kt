package app.document.props

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.epoxy.DialogPageSizeItemViewModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dranovel.docscanner.R

/**
 * Item decoration that lays out the page size items in a two-column grid:
 * full spacing on the outer edge, a quarter of it on the inner edge, and
 * half of it below an item when another row of page size items follows.
 */
class HeaderAwareItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * The spacing is read on first use and then reused for every item.
     */
    val spacing = lazy { context.resources.getDimensionPixelSize(R.dimen.documentProps_gridSpacing) }

    // Adapter position of the first page size item; -1 until it has been looked up.
    var lastHeaderPosition = -1

    fun getGridSpacing(): Int = (spacing.value as Number).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as EpoxyControllerAdapter
        val globalPosition = parent.getChildAdapterPosition(view)
        // A view with no adapter position (-1) gets no offsets.
        if (globalPosition < 0) return
        if (adapter.getModelAtPosition(globalPosition) !is DialogPageSizeItemViewModel) return
        // The scan from 0 stops at the first page size item. The ?: 0 fallback is never reached,
        // because the current item itself matches.
        if (lastHeaderPosition < 0) {
            lastHeaderPosition =
                (if (globalPosition >= 0) {
                    (0..globalPosition).firstOrNull { adapter.getModelAtPosition(it) is DialogPageSizeItemViewModel }
                } else {
                    null
                })
                    ?: 0
        }
        // The parity of this index picks the column. Even values are the start column and odd
        // values are the end column.
        val localPosition = globalPosition - lastHeaderPosition

        val rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
        // With a spacing of 16, each column gets 16 on its outer edge and 4 on its inner edge, so
        // neighbouring items sit 8 apart.
        if (localPosition % 2 == 0) {
            // In RTL layouts the start column is on the right, so left and right swap.
            if (rtl) {
                outRect.right = getGridSpacing()
            } else {
                outRect.left = getGridSpacing()
            }
            if (rtl) {
                outRect.left = getGridSpacing() / 4
            } else {
                outRect.right = getGridSpacing() / 4
            }
        } else {
            if (rtl) {
                outRect.right = getGridSpacing() / 4
            } else {
                outRect.left = getGridSpacing() / 4
            }
            if (rtl) {
                outRect.left = getGridSpacing()
            } else {
                outRect.right = getGridSpacing()
            }
        }

        // From the start column, the item in the next row is two ahead; from the end column it is
        // one ahead. For example, with the first item at 3, both item 5 and item 6 check item 7.
        val nextPosition = globalPosition + if ((globalPosition - lastHeaderPosition) % 2 == 0) 2 else 1
        val hasNextRow =
            (nextPosition < adapter.itemCount && adapter.getModelAtPosition(nextPosition) is DialogPageSizeItemViewModel)
        if (hasNextRow) {
            // Half spacing is added below every row except the last one.
            outRect.bottom = getGridSpacing() / 2
        }
    }
}
