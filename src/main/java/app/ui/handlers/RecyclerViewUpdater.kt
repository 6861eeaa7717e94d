/*
 * Reacts to each page list by passing the fragment's controller and a new AdapterStateUpdate,
 * built from the adapter and 0, to B0.s_2.d.
 */
package app.ui.handlers

import androidx.recyclerview.widget.RecyclerView
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.document.DocumentFragment

class RecyclerViewUpdater(
    private val fragment: DocumentFragment,
    private val adapter: RecyclerView.m_2,
) : suspend (List<DocumentPage>) -> Unit {
    override suspend fun invoke(documents: List<DocumentPage>) {
        B0.s_2.d(fragment.controller, AdapterStateUpdate(adapter, 0))
    }
}
