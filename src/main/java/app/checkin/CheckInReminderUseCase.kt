/*
 * Schedules a check-in reminder for 9:00 the next morning through DelayScheduler and keeps
 * SettingsStore's checkInReminderEnabled flag in step with it. install schedules first and sets
 * the flag only after that succeeds, while uninstall cancels the reminder and clears the flag.
 */
package checkin

import app.checkin2.DelayScheduler
import logging.Logger
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.util4.ResourceId
import app.settings2.SettingsStore

class CheckInReminderUseCase(
    val appDatastore: SettingsStore,
    private val scheduler: DelayScheduler,
) {
    private val logger: Logger by lazy { Logger("CheckInReminderUseCase") }

    suspend fun install(): Outcome<Boolean, ResourceId> {
        // remind at 9:00 on the next day
        val now = LocalDateTime.now()
        val targetTime = now.plusDays(1).withHour(9).withMinute(0).withSecond(0)
        // The delay runs from now to 9:00 tomorrow. Called at 21:30, it gives 11.5 hours, or
        // 41,400,000 ms. Because the target is on the next day, the delay is always positive.
        val delayMillis = Duration.between(now, targetTime).toMillis()
        val result = scheduler.schedule(delayMillis)
        if (result is ResultErr) {
            logger.error("Failed to schedule check-in reminder: ${result.error}")
            return ResultErr(error = result.error)
        }
        // The reminder setting is turned on only after scheduling succeeds. On error the setting is left
        // unchanged.
        appDatastore.checkInReminderEnabled = true
        logger.info("installed")
        return ResultOk(value = true)
    }

    fun uninstall(): Outcome<Boolean, ResourceId> {
        scheduler.cancel()
        appDatastore.checkInReminderEnabled = false
        logger.info("uninstalled")
        // Returns false as the new enabled state, mirroring install's true. The outcome of cancel
        // is not checked.
        return ResultOk(value = false)
    }
}
