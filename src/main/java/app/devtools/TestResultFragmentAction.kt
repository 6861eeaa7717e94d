/*
 * Opens the result screen for a randomly chosen stored document, so the result UI can be tried
 * from dev tools. The action quietly returns when the fetch yields null or an empty list.
 */
package app.devtools

import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment
import com.dranovel.docscanner.ui.result.ResultFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions

internal class TestResultFragmentAction(
    private val fragment: DevToolsPreferenceFragment
) {
    suspend fun run() {
        val documentRepository = fragment.documentRepository
        // The fetched value is invoked at once to get the list, which is copied so it can be
        // shuffled.
        val documents = documentRepository.fetchDocuments(null)()?.toMutableList() ?: return
        documents.shuffle()
        val document = documents.firstOrNull() ?: return
        // Applying the exit transition before navigating lets the current fragment animate out
        // with the same options that are handed to the result screen.
        val transition = TransitionOptions.SharedAxis(1, false)
        transition.applyExitTransition(fragment)
        fragment.findNavController().navigate(
            R.id.action_devTools_to_result,
            bundleOf("mavericks:arg" to ResultFragment.Arguments(transition, document, false))
        )
    }
}
