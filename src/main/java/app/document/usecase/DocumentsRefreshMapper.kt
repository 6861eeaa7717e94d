package app.document.usecase

import com.dranovel.docscanner.domain.document.Document
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns every upstream emission into a Unit signal.
class DocumentsRefreshMapper(
  val upstream: Flow<Document?>,
) : Flow<Unit> {
  /**
   * Each emit suspends until downstream handles it, so nothing is buffered here.
   */
  override suspend fun collect(collector: FlowCollector<Unit>) {
    upstream.collect { collector.emit(Unit) }
  }
}
