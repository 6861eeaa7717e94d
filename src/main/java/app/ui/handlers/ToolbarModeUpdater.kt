/*
 * Switches the list toolbar between selection mode and normal mode. In selection mode it sets one
 * navigation icon, titles the toolbar with a plural string, hides the title text and shows the
 * select-all checkbox. Otherwise it uses the other icon, clears the title and reverses both
 * visibilities.
 */
package app.ui.handlers

import android.graphics.drawable.Drawable
import app.databinding.ListScreenBinding
import com.dranovel.docscanner.ui.document.DocumentFragment

class ToolbarModeUpdater(
    private val fragment: DocumentFragment,
) : suspend (Boolean, Int) -> Unit {
    override suspend fun invoke(
        mode: Boolean,
        selectedCount: Int,
    ) {
        // Example: a selectedCount of 3 is passed as both the plural quantity and the format
        // argument, so the plural form for 3 is chosen and 3 is filled in.
        if (mode) {
            // Both branches force-unwrap viewBinding, so a call made while it is null throws
            // NullPointerException.
            val binding = fragment.binding
            val icon: Drawable = fragment.lazyDeletionHelper.value
            binding.toolbar.setNavigationIcon(icon)
            (fragment.viewBinding!! as ListScreenBinding).toolbar.setTitle(
                fragment.resources.getQuantityString(2131820549, selectedCount, selectedCount),
            )
            (fragment.viewBinding!! as ListScreenBinding).titleText.setVisibility(8)
            (fragment.viewBinding!! as ListScreenBinding).selectAllCheckBox.setVisibility(0)
        } else {
            val binding = fragment.binding
            val icon: Drawable = fragment.lazyTransitionHelper.value
            binding.toolbar.setNavigationIcon(icon)
            (fragment.viewBinding!! as ListScreenBinding).toolbar.setTitle(null as CharSequence?)
            (fragment.viewBinding!! as ListScreenBinding).titleText.setVisibility(0)
            (fragment.viewBinding!! as ListScreenBinding).selectAllCheckBox.setVisibility(8)
        }
    }
}
