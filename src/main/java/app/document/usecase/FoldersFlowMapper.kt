package app.document.usecase

import com.dranovel.docscanner.domain.document.Folder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns every upstream emission into a Unit signal.
class FoldersFlowMapper(
  val upstream: Flow<Folder?>,
) : Flow<Unit> {
  /**
   * Null folders also produce a signal, so consumers cannot tell null from present.
   */
  override suspend fun collect(collector: FlowCollector<Unit>) {
    upstream.collect { collector.emit(Unit) }
  }
}
