/*
 * Exposes recentDocuments as a read-only view of data. data starts as AsyncEmpty and is filled by
 * RecentDocumentsLoader, which the constructor launches in its own scope on the Default
 * dispatcher.
 */
package app.document.usecase

import app.async2.AsyncEmpty
import app.async2.ValueSupplier
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The recent documents, kept up to date by RecentDocumentsLoader from the moment the use case is
 * created.
 */
@Suppress("UNCHECKED_CAST")
class GetRecentDocumentsUseCase(val repository: DocumentRepository) {
    /**
     * The cast lets AsyncEmpty serve as the typed initial value, hence the UNCHECKED_CAST
     * suppression.
     */
    internal val data = MutableStateFlow(AsyncEmpty as ValueSupplier<List<Document>, DocumentRepository.Error>)

    val recentDocuments: StateFlow<ValueSupplier<List<Document>, DocumentRepository.Error>> = data.asStateFlow()

    init {
        // SupervisorJob keeps a failing child from cancelling the scope's other children.
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch { RecentDocumentsLoader(this@GetRecentDocumentsUseCase)(this) }
    }
}
