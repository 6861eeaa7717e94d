/*
 * Holds the signature editor's state for one workbench page and turns user actions into state
 * changes and one-off events. The factory looks up the workbench and page from the fragment
 * arguments and seeds the objects from the page. The init block keeps the visible user signatures
 * in state. Adding a signature first reads it from the repository and then places it. Saving
 * copies the objects to the page and, for document workbenches, commits them before sending
 * OnFinishedEdit.
 */
package com.dranovel.docscanner.ui.signatureeditor

import android.graphics.Matrix
import app.async2.ResultErr
import app.signature.UserSignature
import app.workbench.WorkbenchEntry
import com.dranovel.docscanner.domain.document.SignatureObject
import java.util.UUID
import app.signature.editor.BaseSizeReducer
import app.signature.editor.SignatureEditorState
import app.signature2.ListVisibleUserSignaturesUseCase
import app.signature2.SignatureRepositoryHolder
import app.signature2.UserSignatureRepositoryHolder
import app.util4.ResourceId
import app.util4.GenericError
import app.workbench.Workbench
import app.workbench.WorkbenchItem
import app.workbench2.DocumentConverters
import app.workbench2.DiscardWorkbenchUseCase
import app.workbench2.GetWorkbenchUseCase
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SignatureEditorViewModel(
	initialState: SignatureEditorState,
	val workbench: Workbench?,
	val page: WorkbenchItem?,
	val deleteWorkbenchUseCase: DiscardWorkbenchUseCase,
	val commitWorkbenchUseCase: DocumentConverters,
	val getUserSignatureUseCase: SignatureRepositoryHolder,
	val listVisibleUserSignaturesUseCase: ListVisibleUserSignaturesUseCase,
	val softDeleteUserSignatureUseCase: UserSignatureRepositoryHolder
) : MavericksViewModel<SignatureEditorState>(initialState) {

	/**
	 * trySend never suspends; the buffer holds each event until the fragment collects it.
	 */
	val events = Channel<SignatureEditorEvent>(Channel.BUFFERED)

	init {
		viewModelScope.launch {
			// The state follows the newest emission for as long as viewModelScope lives.
			listVisibleUserSignaturesUseCase.asFlow()
				.collectLatest { setState { copy(userSignaturesAsync = it) } }

		}
	}

	sealed class SignatureEditorEvent {
		class ShowError(val error: ResourceId) :
			SignatureEditorEvent()

		data object OnFinishedEdit : SignatureEditorEvent()
	}

	fun addSignatureObject(signatureKey: String) {
		viewModelScope.launch {
			val result = getUserSignatureUseCase.repository.findSignature(signatureKey)
			// An error without its own resource id falls back to GenericError.
			if (result is ResultErr) {
				events.trySend(
					SignatureEditorEvent.ShowError(
						error = result.error ?: GenericError
					)
				)
				return@launch
			}
			val signature = result()!!
			createSignatureObject(signature)
		}
	}

	// Places the signature on the page, as SignatureEditorActionHandler's kind 0 does: a quarter of
	// the page along its rotated axes, scale 0.1 to 2, counter-rotated, at most ten a page.
	fun createSignatureObject(userSignature: UserSignature) = withState { state ->
		val list = state.signatureObjects ?: return@withState
		val item = page ?: return@withState
		// Without a positive base image size no target can be computed, so the call returns with
		// no change. The same happens once ten objects exist.
		if (state.baseImageWidth <= 0 || state.baseImageHeight <= 0 || list.size >= 10) return@withState
		val rotated = item.rotation.value.degrees % 180 != 0
		val targetWidth = (if (rotated) state.baseImageHeight else state.baseImageWidth) * 0.25f
		val targetHeight = (if (rotated) state.baseImageWidth else state.baseImageHeight) * 0.25f
		// Example: a 1000x2000 image rotated 90 degrees gives targets of 500x250. A 400x100
		// signature then gets min(1.25, 2.5) = 1.25, which is inside the 0.1 to 2 range.
		val scale = minOf(targetWidth / userSignature.imageWidth, targetHeight / userSignature.imageHeight).coerceIn(0.1f, 2.0f)
		// The object starts centred at 0.5, 0.5 and gets a fresh random id, which becomes the
		// selection below.
		val obj = SignatureObject(UUID.randomUUID().toString(), userSignature.id, userSignature.imageWidth, userSignature.imageHeight, 0.5f, 0.5f, scale, -item.rotation.value.degrees.toFloat())
		setState { copy(isDirty = true, signatureObjects = list + obj, selectedSignatureObjectId = obj.id) }
	}

	fun onObjectsChanged(objects: List<SignatureObject>) = setState { copy(isDirty = true, signatureObjects = objects) }

	fun onSelectSignatureObject(selectedSignatureObjectId: String?) = setState { copy(selectedSignatureObjectId = selectedSignatureObjectId) }

	fun saveImageMatrix(matrix: Matrix) = setState { copy(lastImageMatrix = matrix) }

	fun setBaseImageSize(width: Int, height: Int) = setState(BaseSizeReducer(width, height))

	fun tryCleanupWorkbench() {
		// Only document workbenches are discarded.
		workbench?.takeIf { it.mode is WorkbenchEntry.DocumentEntry }?.let { deleteWorkbenchUseCase.discard(it.id) }
	}

	fun deleteUserSignature(signatureKey: String) {
		viewModelScope.launch {
			val result = softDeleteUserSignatureUseCase.repository.softDeleteSignature(signatureKey)
			if (result is ResultErr) {
				events.trySend(
					SignatureEditorEvent.ShowError(
						error = result.error ?: GenericError
					)
				)
			}
		}
	}

	// Writes the objects to the page; only a page of a document is committed here (the workbench
	// saves its own pages), as SignatureEditorStateUpdater's kind 0 does.
	fun save() = withState { state ->
		val workbench = workbench ?: return@withState
		// isSaving stops a second commit from starting while one is still running.
		if (page == null || state.isSaving) return@withState
		// The objects are written to the page before the mode check, so every mode keeps the
		// edits.
		state.signatureObjects?.let { page.signatureObjects.value = it }
		if (workbench.mode !is WorkbenchEntry.DocumentEntry) {
			events.trySend(SignatureEditorEvent.OnFinishedEdit)
			return@withState
		}
		setState { copy(isSaving = true) }
		viewModelScope.launch {
			val result = commitWorkbenchUseCase.commit(workbench) { }
			// On failure isSaving is cleared so the user can save again, and the error is shown.
			if (result is ResultErr) {
				setState { copy(isSaving = false) }
				events.trySend(
					SignatureEditorEvent.ShowError(
						error = result.error ?: GenericError
					)
				)
				return@launch
			}
			// After a successful commit it waits 100 ms before clearing both flags and sending
			// OnFinishedEdit.
			delay(100)
			setState { copy(isSaving = false, isDirty = false) }
			events.trySend(
				SignatureEditorEvent.OnFinishedEdit
			)
		}
	}

	companion object :
		MavericksViewModelFactory<SignatureEditorViewModel, SignatureEditorState> {

		@JvmStatic
		override fun create(
			viewModelContext: ViewModelContext,
			state: SignatureEditorState
		): SignatureEditorViewModel {

			val activity = viewModelContext.activity
			// The arguments supply the workspace id and item id used below, and each dependency is
			// injected through the activity.
			val args = viewModelContext.args<SignatureEditorFragment.Arguments>()
			val getWorkbench = activity.inject<GetWorkbenchUseCase>()
			val deleteWorkbench = activity.inject<DiscardWorkbenchUseCase>()
			val commitWorkbench = activity.inject<DocumentConverters>()
			val getUserSignature = activity.inject<SignatureRepositoryHolder>()
			val listVisibleUserSignatures =
				activity.inject<ListVisibleUserSignaturesUseCase>()
			val softDeleteUserSignature = activity.inject<UserSignatureRepositoryHolder>()
			// A missing workbench or item leaves a null. In that case createSignatureObject, save
			// and tryCleanupWorkbench do nothing.
			val workbench = getWorkbench.value.getWorkbench(args.workspaceId)
			val page = workbench?.findItem(args.itemId)
			return SignatureEditorViewModel(
				initialState = state.copy(
					signatureObjects = state.signatureObjects
						?: page?.signatureObjects?.value.orEmpty()
				),
				workbench = workbench,
				page = page,
				deleteWorkbenchUseCase = deleteWorkbench.value,
				commitWorkbenchUseCase = commitWorkbench.value,
				getUserSignatureUseCase = getUserSignature.value,
				listVisibleUserSignaturesUseCase = listVisibleUserSignatures.value,
				softDeleteUserSignatureUseCase = softDeleteUserSignature.value
			)
		}
	}
}
