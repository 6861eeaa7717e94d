/*
 * Turns a flow of editor states into a flow of signature lists, with exactly one output for each
 * incoming state and no deduplication.
 */
package app.signature.editor

import app.signature.UserSignature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each editor state to the current value of its userSignaturesAsync.
 */
class MapFlow(private val upstream: Flow<SignatureEditorState>) :
    Flow<List<UserSignature>?> {
  override suspend fun collect(collector: FlowCollector<List<UserSignature>?>) {
    upstream.collect(MapCollector(collector))
  }

  class MapCollector(private val downstream: FlowCollector<List<UserSignature>?>) :
      FlowCollector<SignatureEditorState> {
    override suspend fun emit(value: SignatureEditorState) {
      // Invoking the supplier yields a possibly null list, which is passed on unchanged.
      downstream.emit(value.userSignaturesAsync())
    }
  }
}
