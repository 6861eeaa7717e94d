/*
 * Shows a non-cancelable dialog while the view model runs an AI engine compatibility check, then
 * returns the outcome to the caller. The check starts in onCreate. onViewCreated watches the view
 * model's isCompat state, and once that value is non-null the dialog waits out a minimum display
 * time. It then posts the boolean as a fragment result under the caller's requestKey and dismisses
 * itself.
 */
package com.dranovel.docscanner.ui.settings

import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import app.ui.launchInRepeatOnLifecycle
import app.settings.CheckAIEngineCompatDialogViewModel
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.dranovel.docscanner.databinding.FragmentCheckAiEngineCompatDialogBinding
import com.dranovel.docscanner.ui.shared.BaseAppDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import kotlin.math.max

class CheckAIEngineCompatDialogFragment :
    BaseAppDialogFragment<FragmentCheckAiEngineCompatDialogBinding>(FragmentCheckAiEngineCompatDialogBinding::inflate, true),
    MavericksView {
    private val args: Arguments by args()

    private val viewModel: CheckAIEngineCompatDialogViewModel by fragmentViewModel()

    @Parcelize
    data class Arguments(
        val requestKey: String,
    ) : Parcelable

    /**
     * Left empty because state is consumed through the stateFlow collector in onViewCreated.
     */
    override fun invalidate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        // Run the check only once per view model
        // Launched in the view model's scope so the check outlives a recreated fragment; the
        // flag on the view model stops the new instance from starting another.
        viewModel.startCheck()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // This is taken per view, so a recreated view restarts the one-second minimum.
        val startMs = SystemClock.elapsedRealtime()
        // Collection runs only while the view is at least STARTED, and distinctUntilChanged stops
        // a repeated value from posting the result twice.
        launchInRepeatOnLifecycle(viewModel.stateFlow.map { it.isCompat }.distinctUntilChanged().onEach { isCompat ->
            isCompat ?: return@onEach

            // Keep the dialog visible for at least one second.
            val durationMs = max(1000L - (SystemClock.elapsedRealtime() - startMs), 0L)
            // A result arriving at 300 ms waits 700 ms more. One arriving at 1500 ms gives -500,
            // which is clamped to 0.
            delay(durationMs)

            // Callers read the boolean under the key isCompat from the bundle posted under their
            // own requestKey.
            setFragmentResult(
                args.requestKey,
                bundleOf("isCompat" to isCompat),
            )
            dismissAllowingStateLoss()
        }, viewLifecycleOwner, Lifecycle.State.STARTED)
    }

    companion object
}
