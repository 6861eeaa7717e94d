package com.dranovel.docscanner.ui.signatureeditor

import app.async2.ResultErr
import app.signature.editor.SignatureEditorActionHandler
import app.signature.editor.SignatureEditorState
import app.signature2.GetUserSignatureUseCase
import app.signature2.ListVisibleUserSignaturesUseCase
import app.signature2.SoftDeleteUserSignatureUseCase
import app.util4.ResourceId
import app.util4.UtilStringResources
import app.workbench.Workbench
import app.workbench.WorkbenchItem
import app.workbench2.CommitWorkbenchUseCase
import app.workbench2.DeleteWorkbenchUseCase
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
	val deleteWorkbenchUseCase: DeleteWorkbenchUseCase,
	val commitWorkbenchUseCase: CommitWorkbenchUseCase,
	val getUserSignatureUseCase: GetUserSignatureUseCase,
	val listVisibleUserSignaturesUseCase: ListVisibleUserSignaturesUseCase,
	val softDeleteUserSignatureUseCase: SoftDeleteUserSignatureUseCase
) : MavericksViewModel<SignatureEditorState>(initialState) {

	/**
	 * Computed once on first access, then cached, rather than during construction.
	 */
	val lazyDefaultState =
		lazy { SignatureEditorActionHandler.defaultState(this) }

	/**
	 * Senders use trySend, which never suspends; when the buffer is full the event is dropped.
	 */
	val events = Channel<SignatureEditorEvent>(Channel.BUFFERED)

	init {
		viewModelScope.launch {
			// collectLatest cancels an unfinished update when a newer list arrives; each emission
			// replaces the whole list.
			listVisibleUserSignaturesUseCase()
				.collectLatest { setState { copy(userSignatures = it) } }

		}
	}

	sealed class SignatureEditorEvent {
		class ShowError(val error: ResourceId) :
			SignatureEditorEvent()

		data object OnFinishedEdit : SignatureEditorEvent()
	}

	fun addSignatureObject(signatureKey: String) {
		viewModelScope.launch {
			val result = getUserSignatureUseCase.repository.getUserSignature(signatureKey)
			// A failure without its own message falls back to the generic error string.
			if (result is ResultErr) {
				events.trySend(
					SignatureEditorEvent.ShowError(
						error = result.error ?: UtilStringResources.Error
					)
				)
				return@launch
			}
			// A non-error result is assumed to hold a signature; a null here throws.
			val signature = result()!!
			withState(
				SignatureEditorActionHandler.onPlusClicked(
					this@SignatureEditorViewModel,
					signature
				)
			)
		}
	}

	fun deleteUserSignature(signatureKey: String) {
		viewModelScope.launch {
			// Success sends no event; only failures reach the fragment.
			val result = softDeleteUserSignatureUseCase.repository.softDelete(signatureKey)
			if (result is ResultErr) {
				events.trySend(
					SignatureEditorEvent.ShowError(
						error = result.error ?: UtilStringResources.Error
					)
				)
			}
		}
	}

	fun save() {
		viewModelScope.launch {
			val result = commitWorkbenchUseCase(
				workbench = workbench,
				block = { commit() }
			)
			// Only the failure path resets isSaving; on success isSaved is set instead.
			if (result is ResultErr) {
				setState { copy(isSaving = false) }
				events.trySend(
					SignatureEditorEvent.ShowError(
						error = result.error ?: UtilStringResources.Error
					)
				)
				return@launch
			}
			// Waits 100 ms before marking saved and sending OnFinishedEdit, which navigates home.
			delay(100)
			setState { copy(isSaved = true) }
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
			val args = viewModelContext.args<SignatureEditorFragment.Arguments>()
			// Each inject returns a lazy holder; the dependency is resolved at its .value call.
			val getWorkbench = activity.inject<GetWorkbenchUseCase>()
			val deleteWorkbench = activity.inject<DeleteWorkbenchUseCase>()
			val commitWorkbench = activity.inject<CommitWorkbenchUseCase>()
			val getUserSignature = activity.inject<GetUserSignatureUseCase>()
			val listVisibleUserSignatures =
				activity.inject<ListVisibleUserSignaturesUseCase>()
			val softDeleteUserSignature = activity.inject<SoftDeleteUserSignatureUseCase>()
			// workbench is null when the id resolves to nothing, and page is then null too.
			val workbench = getWorkbench.value(args.workspaceId)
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
