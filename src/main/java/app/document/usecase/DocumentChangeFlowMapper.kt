/*
 * Each collect starts a new collection of upstream and suspends until it ends; change details are
 * dropped, leaving only a signal.
 */
package app.document.usecase

import com.dranovel.docscanner.domain.document.DocumentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns every upstream emission into a Unit signal.
class DocumentChangeFlowMapper(
  val upstream: Flow<DocumentRepository.DocumentChange>,
) : Flow<Unit> {
  override suspend fun collect(collector: FlowCollector<Unit>) {
    upstream.collect { collector.emit(Unit) }
  }
}
