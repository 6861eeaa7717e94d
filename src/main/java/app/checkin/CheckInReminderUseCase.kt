package checkin

import app.checkin2.DelayScheduler
import logtree.LogTree
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import app.async2.Outcome
import app.settings2.SettingsStore

class CheckInReminderUseCase(
    private val appDatastore: SettingsStore,
    private val scheduler: DelayScheduler,
) {
    private val logger: LogTree.Tree by lazy { LogTree.tag("CheckInReminderUseCase") }

    suspend fun install(): Outcome<Boolean, Any> {
        // remind at 9:00 on the next day
        val now = LocalDateTime.now()
        // Adding the day before setting the hour always targets tomorrow at 9:00, even before 9:00
        // today. For example, 22:30 gives a 10.5 h delay. Nanoseconds are not reset.
        val targetTime = now.plusDays(1).withHour(9).withMinute(0).withSecond(0)
        val delayMillis = Duration.between(now, targetTime).toMillis()
        val result = scheduler.delay(delayMillis)
        if (result is Outcome.Err) {
            logger.error("Failed to schedule check-in reminder: ${result.error}")
            return Outcome.Err(error = result.error)
        }
        // Auto-save is turned on only after scheduling succeeds. On error the setting is left
        // unchanged.
        appDatastore.setAutoSave(true)
        logger.info("installed")
        return Outcome.Ok(value = true)
    }

    fun uninstall(): Outcome.Ok<Boolean> {
        scheduler.cancel()
        appDatastore.setAutoSave(false)
        logger.info("uninstalled")
        return Outcome.Ok(value = false)
    }
}
