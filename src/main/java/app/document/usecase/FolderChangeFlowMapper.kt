package app.document.usecase

import app.document.ui.FolderRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns every upstream emission into a Unit signal.
class FolderChangeFlowMapper(
  val upstream: Flow<FolderRepository.FolderChange>,
) : Flow<Unit> {
  /**
   * Update details are discarded; every FolderChange maps to the same Unit.
   */
  override suspend fun collect(collector: FlowCollector<Unit>) {
    upstream.collect { collector.emit(Unit) }
  }
}
