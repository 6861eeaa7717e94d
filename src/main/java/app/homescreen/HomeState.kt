/*
 * Holds the home screen's state: the recent-documents result, typed with the repository's error,
 * which starts as AsyncEmpty until a value arrives.
 */
package app.homescreen

import app.async2.AsyncEmpty
import app.async2.ValueSupplier
import com.airbnb.mvrx.MavericksState
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentRepository

data class HomeState(
    val recentDocumentsResult: ValueSupplier<List<Document>, DocumentRepository.Error> = AsyncEmpty,
) : MavericksState
