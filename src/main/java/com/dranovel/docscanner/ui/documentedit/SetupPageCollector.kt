/*
 * Reacts to each page list for one item fragment. It picks the page whose id matches the fragment
 * arguments and stores it on the fragment, so the next call can tell what changed. The image load
 * is launched in the view lifecycle scope only when there is no previous page or the final image
 * id differs. The photo view is rotated only when the rotation changes.
 */
package com.dranovel.docscanner.ui.documentedit

import androidx.lifecycle.lifecycleScope
import com.dranovel.docscanner.domain.document.DocumentPage
import app.ui.binding.DocumentEditItemLoadImage
import kotlinx.coroutines.launch

class SetupPageCollector(private val fragment: DocumentEditItemFragment) :
    suspend (List<DocumentPage>) -> Unit {
    override suspend fun invoke(pages: List<DocumentPage>) {
        // If no page matches, for example after the page was removed, nothing changes.
        val page = pages.find { it.id == DocumentEditItemFragment.getArgs(fragment).pageId } ?: return
        // An equal page means nothing visible changed, so both the image reload and the rotation
        // are skipped.
        if (page == fragment.page) return

        val oldPage = fragment.page
        fragment.page = page

        // Reload the image only when its source data changed
        if (oldPage == null ||
            oldPage.property.finalImageId != page.property.finalImageId
        ) {
            fragment.viewLifecycleOwner.lifecycleScope.launch(
                block = DocumentEditItemLoadImage(fragment, page)
            )
        }

        if (oldPage?.property?.rotation != page.property.rotation) {
            // The first bind has no old rotation, so it snaps straight to the angle. Later changes
            // animate.
            val animate = oldPage?.property?.rotation != null
            fragment.binding!!
                .photoView.rotateTo(page.property.rotation.degrees.toFloat(), animate)
        }
    }
}
