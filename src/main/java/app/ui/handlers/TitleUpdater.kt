/*
 * Writes the document title into the back button text. It falls back to an empty string when the
 * document, its property or the title is null.
 */
package app.ui.handlers

import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.ui.document.DocumentFragment

class TitleUpdater(
    private val fragment: DocumentFragment,
) : suspend (Document?) -> Unit {
    override suspend fun invoke(document: Document?) {
        val binding = fragment.binding
        binding.backButton.text = document?.property?.title ?: ""
    }
}
