/*
 * Backs the restore dialog: on creation it reads the backup metadata from backupFileUri on the use
 * case's IO dispatcher and sets RestoreState to Ready or Error. restore launches
 * startRestoreCoroutine in viewModelScope, and updateViewState lets other code in the module set
 * the state directly. cancel sends Finish on a buffered channel that is exposed as eventFlow. The
 * factory takes the URI from the fragment's Arguments and injects the use case and
 * WorkManagerHolder with Koin.
 */
package com.dranovel.docscanner.ui.backup

import android.net.Uri
import app.async2.ResultErr
import app.async2.ResultOk
import app.backup.restore.ReadMetadataCoroutine
import app.backup.restore.RestoreDataUseCase
import app.backup.restore.WorkManagerHolder
import app.util4.GenericError
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class RestoreDataDialogViewModel(
    initialState: RestoreDataDialogState,
    internal val backupFileUri: Uri,
    private val restoreDataUseCase: RestoreDataUseCase,
    internal val enqueueRestoreDataWorkerUseCase: WorkManagerHolder
) :
    MavericksViewModel<RestoreDataDialogState>(initialState) {

    /**
     * events is declared after this property, so lazy delays the read until first use, when events
     * is set. With receiveAsFlow, each Effect reaches only one collector.
     */
    val eventFlow by lazy { events.receiveAsFlow() }
    private val events = Channel<Effect>(Channel.BUFFERED)

    init {
        viewModelScope.launch {
            val backupMetadataResult = withContext(restoreDataUseCase.ioDispatcher) {
                // A new ReadMetadataCoroutine is built for this URI and invoked once.
                ReadMetadataCoroutine(restoreDataUseCase, backupFileUri).invoke()
            }
            if (backupMetadataResult is ResultErr) {
                // A null error becomes GenericError. Unlike backup, there is no silent case here, so
                // every failure shows Error.
                val error = backupMetadataResult.error ?: GenericError
                setState {
                    // Error stores only the error's resId, not the error object.
                    copy(
                        viewState = RestoreState.Error(error.resId)
                    )
                }
            } else {
                setState {
                    copy(
                        viewState = RestoreState.Ready((backupMetadataResult as ResultOk).value)
                    )
                }
            }
        }
    }

    companion object :
        MavericksViewModelFactory<RestoreDataDialogViewModel, RestoreDataDialogState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: RestoreDataDialogState
        ): RestoreDataDialogViewModel {
            val activity = viewModelContext.activity
            // The fragment's arguments must be RestoreDataDialogFragment.Arguments, because they
            // supply backupFileUri.
            val arguments = viewModelContext.args<RestoreDataDialogFragment.Arguments>()
            val restoreDataUseCase: RestoreDataUseCase by activity.inject()
            val enqueueRestoreDataWorkerUseCase: WorkManagerHolder by activity.inject()
            return RestoreDataDialogViewModel(
                state,
                arguments.backupFileUri,
                restoreDataUseCase,
                enqueueRestoreDataWorkerUseCase
            )
        }
    }

    /** Starts the restore worker; its progress and result become the view state. */
    fun restore() {
        // No Job is kept, so cancel cannot stop this coroutine, and each call to restore launches
        // another one.
        viewModelScope.launch { startRestoreCoroutine() }
    }

    /** Closes the dialog. */
    fun cancel() {
        // The trySend result is ignored; with the buffer, Finish is held until eventFlow is
        // collected.
        events.trySend(Effect.Finish)
    }

    /**
     * setState is protected in MavericksViewModel, so this internal wrapper lets code in the
     * module push a RestoreState.
     */
    internal fun updateViewState(viewState: RestoreState) = setState { copy(viewState = viewState) }

    sealed class Effect {
        object Finish : Effect()
    }

}
