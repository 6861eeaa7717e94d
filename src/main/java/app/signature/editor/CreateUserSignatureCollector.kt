/*
 * Runs one signature save. It gets the bitmap from the page supplier on the IO dispatcher and
 * rejects a missing or tiny result. Otherwise it passes the bitmap to the view model's create use
 * case, clears the saving flag and reports the outcome on the view model's event channel.
 */
package app.signature.editor

import android.graphics.Bitmap
import app.async2.ResultErr
import app.signature.UserSignature
import app.util4.EmptySignatureError
import app.util4.GenericError
import app.util4.ResourceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CreateUserSignatureCollector(
    private val viewModel: SignaturePadViewModel,
    private val resultCallback: (UserSignature) -> Unit,
    private val page: () -> Bitmap?,
) {
    suspend fun invokeSuspend() {
        val events = viewModel.events
        // The supplier may do heavy bitmap work, so it runs off the main thread.
        val bitmap: Bitmap? = withContext(Dispatchers.IO) {
            page.invoke()
        }

        // A missing bitmap, or one at most 10px on both sides, is rejected.
        if (bitmap == null || bitmap.width <= 10 && bitmap.height <= 10) {
            viewModel.updateState { copy(isSaving = false) }
            events.trySend(SignaturePadViewModel.Event.ShowError(EmptySignatureError))
            return
        }

        val result = viewModel.createUserSignatureUseCase(bitmap)
        // The flag is cleared on both outcomes, so a later save call is not blocked by
        // SignaturePadViewModel's isSaving guard.
        viewModel.updateState { copy(isSaving = false) }
        if (result is ResultErr) {
            // A null error is reported as GenericError.
            val error: ResourceId = (result.error as ResourceId?) ?: GenericError
            events.trySend(SignaturePadViewModel.Event.ShowError(error))
        } else {
            val signature: UserSignature = result.invoke()!! as UserSignature
            // The callback runs before Saved is queued, so its event reaches the channel first.
            resultCallback.invoke(signature)
            events.trySend(SignaturePadViewModel.Event.Saved)
        }
    }
}
