/*
 * For non-empty results, schedules a scroll to the top after the controller's next model build.
 * Null or empty results skip the scroll, and a missing binding makes it a no-op.
 */
package app.search

import app.document.ui.DocumentOrFolder
import app.epoxy.doAfterNextModelBuild
import com.dranovel.docscanner.ui.search.SearchFragment

class SetupRecyclerViewContinuation(private val fragment: SearchFragment) {
    suspend operator fun invoke(searchedEntities: List<DocumentOrFolder>?) {
        if (!searchedEntities.isNullOrEmpty()) {
            fragment.simpleController.doAfterNextModelBuild {
                fragment.binding?.recyclerView?.scrollToPosition(0)
            }
        }
    }
}
