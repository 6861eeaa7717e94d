package app.ui.handlers

import android.view.View
import com.dranovel.docscanner.ui.document.DocumentFragment

/**
 * Shows the default bottom bar outside of edit mode and the edit bottom bar in edit mode.
 */
class BottomBarToggleCollector(val fragment: DocumentFragment) : suspend (Boolean) -> Unit {
    /**
     * Exactly one bar is visible at a time. GONE also removes the hidden bar from layout, so it
     * takes no space.
     */
    override suspend fun invoke(p1: Boolean): Unit {
        val editMode = p1
        fragment.binding.bottomBarDefault.visibility =
            if (!editMode) View.VISIBLE else View.GONE
        fragment.binding.bottomBarEdit.visibility =
            if (editMode) View.VISIBLE else View.GONE
    }
}
