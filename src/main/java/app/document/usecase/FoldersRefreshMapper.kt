package app.document.usecase

import com.dranovel.docscanner.domain.document.Folder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns every upstream emission into a Unit signal.
class FoldersRefreshMapper(
  val upstream: Flow<Folder?>,
) : Flow<Unit> {
  /**
   * Each emit suspends until downstream handles it; nothing is buffered here.
   */
  override suspend fun collect(collector: FlowCollector<Unit>) {
    upstream.collect { collector.emit(Unit) }
  }
}
