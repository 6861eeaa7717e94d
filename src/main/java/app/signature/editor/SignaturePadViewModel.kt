package app.signature.editor

import app.ui.handlers.ValueSupplier
import app.folderrename.FolderRenameViewStateAction
import app.signature2.CreateUserSignatureUseCase
import app.util4.ResourceId
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.ui.signatureeditor.SignatureColor
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorPrefs
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState
import kotlinx.coroutines.channels.Channel

internal class SignaturePadViewModel(
    initialState: SignaturePadState,
    private val signatureEditorPrefs: SignatureEditorPrefs,
    val createUserSignatureUseCase: CreateUserSignatureUseCase,
) : MavericksViewModel<SignaturePadState>(initialState) {
    /**
     * lazy without a mode is synchronized; the supplier runs on first access only.
     */
    val penColorLazy = lazy(
        ValueSupplier(
            this,
            3
        )
    )

    /**
     * -2 is Channel.BUFFERED, so trySend fails instead of suspending once the buffer is full.
     */
    val events = Channel<SignaturePadViewModel.Event>(-2)

    fun setPenColor(penColor: SignatureColor) {
        setState(FolderRenameViewStateAction(penColor, 3))
    }

    // Lets collaborators outside the view model apply state reducers.
    fun updateState(reducer: SignaturePadState.() -> SignaturePadState) {
        setState(reducer)
    }

    /**
     * The private constructor limits subclasses to Saved and ShowError.
     */
    abstract class Event private constructor() {
        object Saved : SignaturePadViewModel.Event()

        class ShowError(val error: ResourceId) : SignaturePadViewModel.Event()
    }

    companion object : MavericksViewModelFactory<SignaturePadViewModel, SignaturePadState> {
        override fun create(viewModelContext: ViewModelContext, state: SignaturePadState): SignaturePadViewModel {
            val activity = viewModelContext.activity
            // Both dependencies are resolved from the activity only when their value is first
            // read.
            val prefsLazy: Lazy<SignatureEditorPrefs> =
                lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                    Jc.a_2.d(activity).a(null, SignatureEditorPrefs::class, null) as SignatureEditorPrefs
                }
            val useCaseLazy: Lazy<CreateUserSignatureUseCase> =
                lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                    Jc.a_2.d(activity).a(null, CreateUserSignatureUseCase::class, null) as CreateUserSignatureUseCase
                }
            // Prefs are read first so the saved custom color can seed the initial state.
            val prefs = prefsLazy.value
            return SignaturePadViewModel(
                state.copy(customColor = prefs.customColorPref),
                prefsLazy.value,
                useCaseLazy.value
            )
        }
    }
}
