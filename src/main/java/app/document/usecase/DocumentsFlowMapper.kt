package app.document.usecase

import com.dranovel.docscanner.domain.document.Document
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns every upstream emission into a Unit signal.
class DocumentsFlowMapper(
  val upstream: Flow<Document?>,
) : Flow<Unit> {
  /**
   * A null document still produces a signal; nulls are never filtered out.
   */
  override suspend fun collect(collector: FlowCollector<Unit>) {
    upstream.collect { collector.emit(Unit) }
  }
}
