/*
 * Gives the first item a leading inset and the last item a trailing inset, each half the list
 * width left over beside that item, with sides swapped in right-to-left layout.
 */
package app.workbench4

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Pads the first and last items so that they can be scrolled to the center of the list.
internal class CenteredItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        if (position == -1) {
            return
        }
        val mLayoutManager = parent.layoutManager ?: return
        if (mLayoutManager.width <= 0) {
            return
        }
        val dim = if (view.width > 0) view.width else view.measuredWidth
        // If the view has no width or measured width yet, it is measured unconstrained so that an
        // inset can still be computed.
        val dim2 = if (dim > 0) {
            dim
        } else {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            view.measuredWidth
        }
        // For example, a list 1080 wide with no padding and a 300-wide item gives (1080 - 300) / 2
        // = 390.
        val ceil = (mLayoutManager.width - mLayoutManager.paddingLeft - mLayoutManager.paddingRight - dim2) / 2
        if (!(parent.layoutDirection == 1)) {
            // With a single item, position 0 matches first, so only the leading side gets the
            // inset.
            if (position == 0) {
                outRect.left = ceil
            } else if (position == state.itemCount - 1) {
                outRect.right = ceil
            }
        } else if (position == 0) {
            outRect.right = ceil
        } else if (position == state.itemCount - 1) {
            outRect.left = ceil
        }
    }
}
