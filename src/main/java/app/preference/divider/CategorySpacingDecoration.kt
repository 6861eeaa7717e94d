/*
 * Adds a spaced, drawn divider under each preference row that sits directly above a
 * PreferenceCategory. getItemOffsets reserves dividerHeight pixels below such rows, and onDraw
 * paints the drawable into that strip. Both use the same isBeforeCategory test, so the reserved
 * space and the drawing always match.
 */
package app.preference.divider

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.RecyclerView

class CategorySpacingDecoration(val divider: Drawable, val dividerHeight: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isBeforeCategory(view, parent)) {
            outRect.bottom = this.dividerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.getChildCount()
        val width: Int = parent.getWidth()

        for (i in 0 until childCount) {
            val view: View = parent.getChildAt(i)!!
            if (isBeforeCategory(view, parent)) {
                // getY() includes any translation, so the divider follows a row while it animates.
                // For example, a row at y 100 with height 48 and dividerHeight 8 gets a strip from
                // 148 to 156, spanning the full width of the list.
                val top: Int = view.getY().toInt() + view.getHeight()
                val bottom = this.dividerHeight + top
                this.divider.setBounds(0, top, width, bottom)
                this.divider.draw(c)
            }
        }
    }

    companion object {
        // True when the item is followed by a PreferenceCategory
        @SuppressLint("RestrictedApi")
        fun isBeforeCategory(child: View, parent: RecyclerView): Boolean {
            val holder = parent.getChildViewHolder(child)
            if (holder is PreferenceViewHolder) {
                // Rows whose holder disallows a divider below get neither the gap nor the drawing.
                if (holder.isDividerAllowedBelow) {
                    // Requires the RecyclerView's adapter to be a PreferenceGroupAdapter, because
                    // the cast throws for any other adapter.
                    val preferenceGroupAdapter = parent.adapter as PreferenceGroupAdapter
                    // The last item has no following item to check, so it never gets a divider.
                    if (holder.adapterPosition < preferenceGroupAdapter.itemCount - 1) {
                        return preferenceGroupAdapter.getItem(holder.adapterPosition + 1) is PreferenceCategory
                    }
                }
            }

            return false
        }
    }
}
