/*
 * Backs the backup dialog: on creation it loads the backup metadata on the use case's dispatcher
 * and moves the view state from InitialState to Ready, Error or IdleState. setBackupFolderPicked
 * switches to Saving(0f) and launches startBackupCoroutine, whose progress callbacks update Saving
 * until the result becomes Saved, Error or IdleState. The launched Job is kept in startJob, and
 * cancel uses it to choose which Effect to send on the events channel. Work runs on the use case's
 * dispatcher, while every state change goes through setState.
 */
package com.dranovel.docscanner.ui.backup

import app.async2.ResultErr
import app.async2.ResultOk
import app.backup.restore.BackupDataUseCase
import app.backup.restore.createBackup
import app.backup.restore.createBackupMetadataOnly
import app.util4.SilentResourceId
import app.util4.unknownId
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class BackupDataDialogViewModel(
    initialState: BackupDataDialogState,
    private val backupDataUseCase: BackupDataUseCase
) : MavericksViewModel<BackupDataDialogState>(initialState) {

    private val backupDataUseCaseLazy by lazy { backupDataUseCase }
    /**
     * BUFFERED lets trySend in cancel store an Effect even when nothing is collecting yet; trySend
     * fails, and the result is ignored, only once the buffer is full.
     */
    val events = Channel<Effect>(Channel.BUFFERED)
    /**
     * Set by setBackupFolderPicked and cleared only by cancel, so after a backup has finished it
     * stays set and a later cancel still takes the Dismiss branch.
     */
    var startJob: Job? = null

    sealed class Effect {
        object Dismiss : Effect()

        object Finish : Effect()
    }

    init {
        viewModelScope.launch {
            // withContext moves only the metadata read onto the use case's dispatcher; the state
            // updates below run back in viewModelScope.
            val backupMetadataResult = withContext(backupDataUseCase.dispatcher) {
                backupDataUseCase.createBackupMetadataOnly()
            }
            if (backupMetadataResult is ResultErr) {
                // A null error falls back to unknownId, so Error always carries a ResourceId.
                val error = backupMetadataResult.error ?: unknownId
                // A silent error returns to the idle state instead of showing an error
                val newViewState = if (error is SilentResourceId) {
                    BackupDataViewState.IdleState
                } else {
                    BackupDataViewState.Error(error)
                }
                setState { copy(viewState = newViewState) }
            } else {
                setState {
                    // Any result that is not ResultErr is cast to ResultOk to take its metadata.
                    copy(viewState = BackupDataViewState.Ready((backupMetadataResult as ResultOk).value))
                }
            }
        }
    }

    /** The start button: saves the backup file, showing its progress. */
    fun setBackupFolderPicked() {
        // Saving is set before the launch, so promptState shows InProgress at once and the first
        // progress callback finds a Saving state to update.
        setState { copy(viewState = BackupDataViewState.Saving(0f)) }
        startJob = viewModelScope.launch { startBackupCoroutine() }
    }

    /** A running backup is cancelled and the dialog dismissed; otherwise it just finishes. */
    fun cancel() {
        val job = startJob
        if (job != null) {
            job.cancel()
            startJob = null
            events.trySend(Effect.Dismiss)
        } else {
            events.trySend(Effect.Finish)
        }
    }

    private suspend fun startBackupCoroutine() {
        val backupResult = withContext(backupDataUseCase.dispatcher) {
            backupDataUseCase.createBackup(progressCallback = { update ->
                setState {
                    // Progress is applied only while the state is still Saving; once it has become
                    // Error, IdleState or Saved, the reducer returns the state unchanged.
                    val vs = viewState as? BackupDataViewState.Saving
                    if (vs != null) {
                        copy(viewState = vs.copy(progress = update))
                    } else {
                        this
                    }
                }
            })
        }
        if (backupResult is ResultErr) {
            val error = backupResult.error ?: unknownId
            // Same mapping as in init: a SilentResourceId returns to IdleState, and any other
            // error becomes Error.
            val newViewState = if (error is SilentResourceId) {
                BackupDataViewState.IdleState
            } else {
                BackupDataViewState.Error(error)
            }
            setState { copy(viewState = newViewState) }
        } else {
            setState { copy(viewState = BackupDataViewState.Saved((backupResult as ResultOk).value)) }
        }
    }

    /**
     * Mavericks calls create to build the view model, and the use case is resolved with Koin from
     * the hosting activity.
     */
    companion object : MavericksViewModelFactory<BackupDataDialogViewModel, BackupDataDialogState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: BackupDataDialogState
        ): BackupDataDialogViewModel {
            val activity = viewModelContext.activity
            val backupDataUseCase: BackupDataUseCase by activity.inject()
            return BackupDataDialogViewModel(
                state,
                backupDataUseCase
            )
        }
    }
}
