package app.document.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns every upstream emission into a Unit signal.
class FolderChangeFlowMapper(
  val upstream: Flow<FolderRepository.FolderUpdateInfo>,
) : Flow<Unit> {
  /**
   * Update details are discarded; every FolderUpdateInfo maps to the same Unit.
   */
  override suspend fun collect(collector: FlowCollector<Unit>) {
    upstream.collect { collector.emit(Unit) }
  }
}
