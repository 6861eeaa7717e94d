/*
 * Schedules and cancels one delayed run of CheckInReminderWorker through WorkManager. schedule
 * enqueues a one-time request under a fixed unique name and waits for the enqueue operation,
 * reading its future directly when it is already done or suspending on FutureResumer otherwise.
 * cancel targets the same name, so both strings must stay equal.
 */
package app.checkin

import android.app.Application
import androidx.work.DirectExecutor
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.WorkManager
import com.dranovel.docscanner.platform.checkin.CheckInReminderWorker
import app.util4.GeneralFailure
import app.util4.ResourceId
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.checkin2.DelayScheduler

internal class CheckInReminderWorkSchedulerImpl(context: Application) :
    DelayScheduler {
    private val logger by lazy { Logger("CheckInReminderWorkScheduler") }
    private val workManager by lazy { WorkManager.getInstance(context) }

    override suspend fun schedule(delayMillis: Long): Outcome<Unit, ResourceId> {
        val request =
            OneTimeWorkRequestBuilder<CheckInReminderWorker>()
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .build()

        try {
            // REPLACE drops any earlier unfinished reminder under this name, e.g. scheduling 5000
            // ms then 2000 ms leaves only the 2000 ms request.
            val result =
                workManager
                    .enqueueUniqueWork(
                        "CheckInNotificationWorker",
                        ExistingWorkPolicy.REPLACE,
                        request,
                    )
                    .result
            // Wait for the enqueue operation, suspending only while it is still pending
            if (result.isDone) {
                try {
                    result.get()
                } catch (e: ExecutionException) {
                    // Unwraps the failure so the log shows the real cause, not the
                    // ExecutionException wrapper.
                    throw e.cause ?: e
                }
            } else {
                suspendCancellableCoroutine<Operation.State.SUCCESS> { cont ->
                    result.addListener(FutureResumer(cont, result), DirectExecutor.INSTANCE)
                    // Cancelling the waiting coroutine also cancels the operation future, without
                    // interrupting it.
                    cont.invokeOnCancellation { result.cancel(false) }
                }
            }
            logger.info("Scheduled check-in reminder with delay: $delayMillis ms")
            return ResultOk(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.error(e, "Failed to schedule check-in reminder")
            return ResultErr(GeneralFailure)
        }
    }

    /**
     * Does not wait for the cancel operation to finish.
     */
    override fun cancel() {
        workManager.cancelUniqueWork("CheckInNotificationWorker")
        logger.info("Cancelled check-in reminder")
    }
}
