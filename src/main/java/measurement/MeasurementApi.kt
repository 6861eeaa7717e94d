/*
 * Turns the platform MeasurementManager's callback calls into suspending functions. PlatformImpl
 * gets the manager from the context's system services. The status and registration calls each
 * suspend the coroutine until the platform's OutcomeReceiver reports a result or an error, and
 * then resume or throw in the caller.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspending wrapper around the platform measurement api.
 */
public abstract class MeasurementApi {

    @SuppressLint("NewApi", "ClassVerificationFailure")
    internal class PlatformImpl(context: Context) : MeasurementApi() {

        /**
         * The service is a platform type assigned to a non-null property, so a null from
         * getSystemService throws here, at construction.
         */
        private val measurementManager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        suspend fun getStatus(): Int = suspendCancellableCoroutine {
            // Runnable::run as the executor runs the callback on whatever thread delivers it, with
            // no hop to another dispatcher; asOutcomeReceiver resumes with the status or throws
            // the reported error.
            measurementManager.getMeasurementApiStatus(Runnable::run, it.asOutcomeReceiver())
        }

        suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
            // The result value is discarded: the call returns once the platform reports success
            // and throws its error otherwise.
            suspendCancellableCoroutine<Any> {
                measurementManager.registerSource(
                    attributionSource,
                    inputEvent,
                    Runnable::run,
                    it.asOutcomeReceiver()
                )
            }
        }

        suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine<Any> {
                measurementManager.registerTrigger(
                    trigger,
                    Runnable::run,
                    it.asOutcomeReceiver()
                )
            }
        }

        suspend fun registerWebSource(request: WebSourceRegistrationRequest) {
            suspendCancellableCoroutine<Unit> {
                unsupportedWebSourceRegistration()
            }
        }

        suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) {
            suspendCancellableCoroutine<Unit> {
                unsupportedWebTriggerRegistration()
            }
        }

        suspend fun deleteRegistrations(request: DeletionRequest) {
            suspendCancellableCoroutine<Unit> {
                unsupportedDeletion()
            }
        }
    }
}
