/*
 * Holds the signature pad's Mavericks state and a channel of one-off events for the fragment.
 * Setters apply reducers to the state, while undo, redo, clear and the colour picker are only
 * forwarded as events. save marks the state as saving and launches CreateUserSignatureCollector in
 * viewModelScope, which stores the signature and reports the result. The companion factory takes
 * its dependencies from Koin and seeds customColor from the stored prefs.
 */
package app.signature.editor

import android.graphics.Bitmap
import app.signature2.CreateUserSignatureUseCase
import app.util4.ResourceId
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.ui.signatureeditor.SignatureColor
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadAction
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorPrefs
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

class SignaturePadViewModel(
    initialState: SignaturePadState,
    private val signatureEditorPrefs: SignatureEditorPrefs,
    val createUserSignatureUseCase: CreateUserSignatureUseCase,
) : MavericksViewModel<SignaturePadState>(initialState) {
    /**
     * Capacity -2 is Channel.BUFFERED, so the non-suspending trySend calls queue events in a
     * buffer instead of suspending. The result of trySend is not checked anywhere here.
     */
    val events = Channel<SignaturePadViewModel.Event>(-2)

    fun setPenColor(penColor: SignatureColor) {
        setState { copy(penColor = penColor) }
    }

    /**
     * Runs as two reducers in order: isDirty first, then the undo and redo flags through
     * SetPreviewStateAction.
     */
    fun setPreviewState(isDirty: Boolean, isUndoable: Boolean, isRedoable: Boolean = false) {
        setState { copy(isDirty = isDirty) }
        setState(SetPreviewStateAction(isUndoable, isRedoable))
    }

    // The pad itself moves its strokes; the fragment hears these through events.
    fun undo() {
        events.trySend(Event.Undo)
    }

    fun redo() {
        events.trySend(Event.Redo)
    }

    fun clear() {
        events.trySend(Event.Clear)
    }

    fun updatePenWidthDp(penWidthDp: Float) {
        // toInt cuts off the fraction, so a slider value of 4.9 is stored as 4.
        setState(SetPenWidthStateAction(penWidthDp.toInt()))
    }

    fun setPenWidthSliderTouched(touched: Boolean) {
        setState(SetPenWidthSliderTouchedAction(touched))
    }

    fun openColorPicker() {
        events.trySend(Event.OpenColorPicker)
    }

    // The picked colour is kept in the prefs, so the custom button shows it next time.
    fun onCustomColorPicked(color: Int) {
        signatureEditorPrefs.customColor = color
        setState(SetPenColorStateAction(color))
    }

    /**
     * The only branch wraps the action's raw colour as a custom SignatureColor.
     */
    fun handleAction(action: SignaturePadAction) {
        when (action) {
            is SignaturePadAction.SetPenColor -> setPenColor(SignatureColor.CustomColor(action.color))
        }
    }

    /**
     * While a save runs, further calls do nothing. The signature bitmap comes from page.
     */
    fun save(page: () -> Bitmap?) = withState { state ->
        if (state.isSaving) return@withState
        // The flag is set before the launch and cleared by CreateUserSignatureCollector after a
        // rejected bitmap or a finished use-case call.
        setState { copy(isSaving = true) }
        viewModelScope.launch {
            // The success callback turns the new signature's id into SaveSignatureSuccess, which
            // the collector queues just before Saved.
            CreateUserSignatureCollector(this@SignaturePadViewModel, { events.trySend(Event.SaveSignatureSuccess(it.id)) }, page)
                .invokeSuspend()
        }
    }

    // Lets collaborators outside the view model apply state reducers.
    fun updateState(reducer: SignaturePadState.() -> SignaturePadState) {
        setState(reducer)
    }

    /**
     * The private constructor limits events to the nested subclasses below.
     */
    abstract class Event private constructor() {
        object Saved : SignaturePadViewModel.Event()

        /**
         * Carries a string or message resource for the fragment to show.
         */
        class ShowError(val error: ResourceId) : SignaturePadViewModel.Event()

        /**
         * Carries the id of the newly created user signature.
         */
        class SaveSignatureSuccess(val userSignatureId: String) : SignaturePadViewModel.Event()

        object Undo : SignaturePadViewModel.Event()

        object Redo : SignaturePadViewModel.Event()

        object Clear : SignaturePadViewModel.Event()

        object OpenColorPicker : SignaturePadViewModel.Event()
    }

    companion object : MavericksViewModelFactory<SignaturePadViewModel, SignaturePadState> {
        /**
         * Both dependencies come from the activity's Koin container. They are wrapped in
         * synchronized lazies but read at once, so both are resolved before the view model exists.
         */
        override fun create(viewModelContext: ViewModelContext, state: SignaturePadState): SignaturePadViewModel {
            val activity = viewModelContext.activity
            val prefsLazy: Lazy<SignatureEditorPrefs> =
                lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                    activity.getKoin().get<SignatureEditorPrefs>(SignatureEditorPrefs::class, null, null)
                }
            val useCaseLazy: Lazy<CreateUserSignatureUseCase> =
                lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                    activity.getKoin().get<CreateUserSignatureUseCase>(CreateUserSignatureUseCase::class, null, null)
                }
            // Reading prefsLazy.value again below returns the same instance. The customColor
            // stored in prefs replaces the one in the incoming state, so a colour picked earlier
            // shows on open.
            val prefs = prefsLazy.value
            return SignaturePadViewModel(
                state.copy(customColor = prefs.customColor),
                prefsLazy.value,
                useCaseLazy.value
            )
        }
    }
}
