/*
 * Publishes the user's signature list as a flow: first an empty state, then the result of an
 * initial load, then a new load after each burst of changes to the stored signatures. If the first
 * load fails, the flow ends after sending that failure.
 */
package app.signature2

import app.async2.AsyncEmpty
import app.async2.ValueSupplier
import app.async2.ResultOk
import app.async2.toAsyncResult
import app.util4.ResourceId
import app.signature.SignatureRepository
import app.signature.UserSignature
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class ListVisibleUserSignaturesUseCase(
    val repository: SignatureRepository,
) {


    fun asFlow(): Flow<ValueSupplier<List<UserSignature>, ResourceId>> {

        return channelFlow {
            send(AsyncEmpty)

            val result = repository.loadSignatures()
            send(result.toAsyncResult())
            if (result !is ResultOk) return@channelFlow

            // Reload the list whenever the stored signatures change
            launch {
                merge(
                    repository.signatureCountFlow(),
                    repository.signatureFlow(),
                )
                    .debounce(250)
                    .collectLatest {
                        val r = repository.loadSignatures()
                        send(r.toAsyncResult())

                        // Stop observing once loading fails
                        if (r !is ResultOk) cancel()
                    }
            }
        }

    }
}
