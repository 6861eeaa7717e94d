/*
 * Decides on each run whether the daily check-in reminder still applies, using the
 * reminder-enabled setting, the streak and last check-in from CheckInStateFactory, and the premium
 * flag. When the reminder applies, a notification is posted only if today has no check-in, and the
 * next run is then requested from DelayScheduler. When it does not apply,
 * CheckInReminderUseCase.uninstall runs and nothing is scheduled. Posting needs the
 * POST_NOTIFICATIONS permission and, on Android O and later, a channel that is created on first
 * use.
 */
package com.dranovel.docscanner.platform.checkin

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import logging.AppLog
import checkin.CheckInReminderUseCase
import checkin.CheckInStateFactory
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.launcher.LauncherActivity
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import app.purchasing.IsPremiumPurchasedUseCase
import app.checkin2.DelayScheduler
import settings.AppConfig

/**
 * A Worker for check-in reminder notifications. It posts the reminder if the user has not
 * checked in today and then hands the delay until 9 AM of the next day to [DelayScheduler].
 * When the reminder no longer applies, it is turned off instead.
 */
class CheckInReminderWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), KoinComponent {

    private val appContext: Context = context

    private val logger: Logger = Logger(CheckInReminderWorker::class.java.simpleName)

    /**
     * Created lazily on first notification use, so runs that exit early never build it.
     */
    private val notificationManager: NotificationManagerCompat by lazy {
        NotificationManagerCompat.from(appContext)
    }

    private val scheduler: DelayScheduler by inject()

    private val checkInRepository: CheckInStateFactory by inject()

    private val checkInSettings: CheckInReminderUseCase by inject()

    private val reviewPolicy: IsPremiumPurchasedUseCase by inject()

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "check_in_noti_channel"
    }

    override suspend fun doWork(): Result {
        return try {
            // Check if check-in reminder is enabled
            if (!checkInSettings.appDatastore.checkInReminderEnabled) {
                // A disabled reminder ends the run without calling scheduler.schedule, so no
                // further run is requested here.
                return Result.success()
            }

            val appState = checkInRepository.buildState()
            val state = appState.baseState

            // Check if user needs to show the reminder notification
            val shouldShowReminder =
                state.longestStreak < 15 && !reviewPolicy.isPremiumPurchased()
            val isCheckInInactive =
                !AppConfig.checkInEnabled.value && state.lastCheckInDate == null
            // For example, a longest streak of 15, a premium purchase, or a disabled check-in flag
            // with no check-in ever recorded each leads to uninstall instead of a reminder.
            if (!shouldShowReminder || isCheckInInactive) {
                checkInSettings.uninstall()
                return Result.success()
            }

            // Show notification if user hasn't checked in today
            if (!appState.isCheckedInToday) {
                showReminderNotification()
            }

            // Schedule next run (next day at 9 AM)
            val now = LocalDateTime.now()
            // This always targets tomorrow: at 14:35:20 the target is 09:00:00 the next day, a
            // delay of 66,280,000 ms, while at 00:30 the delay is 32.5 hours; the nanoseconds of
            // now are kept.
            val targetTime = now.plusDays(1).withHour(9).withMinute(0).withSecond(0)
            val delayMillis = Duration.between(now, targetTime).toMillis()
            scheduler.schedule(delayMillis)

            Result.success()
        } catch (error: Throwable) {
            AppLog.error(error, "Error in CheckInReminderWorker")
            Result.failure()
        }
    }

    private fun showReminderNotification() {
        // Without the permission nothing is posted, and doWork still goes on to schedule the next
        // run.
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        ) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created only when it is absent, so an existing channel keeps its
                // current settings.
                if (notificationManager.getNotificationChannel(
                        NOTIFICATION_CHANNEL_ID) == null
                ) {
                    val defaultNotificationUri = Settings.System.DEFAULT_NOTIFICATION_URI
                    val defaultAudioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT

                    val channel = NotificationChannel(
                        NOTIFICATION_CHANNEL_ID,
                        appContext.getString(R.string.checkInReminder_notificationChannelName),
                        NotificationManager.IMPORTANCE_DEFAULT,
                    ).apply {
                        enableVibration(true)
                        setSound(defaultNotificationUri, defaultAudioAttributes)
                        // Pattern values are milliseconds that alternate off and on, starting with
                        // a 250 ms wait before the first vibration.
                        vibrationPattern = longArrayOf(250, 250, 250, 250)
                        setShowBadge(true)
                    }
                    notificationManager.createNotificationChannel(channel)
                }
            }

            val builder =
                NotificationCompat.Builder(appContext, NOTIFICATION_CHANNEL_ID).apply {
                    setSmallIcon(R.drawable.check_in_noti_icon)
                    setContentTitle(
                        appContext.getString(R.string.checkInReminder_notificationTitle))
                    setContentText(appContext.getString(R.string.checkInReminder_notificationText))

                    // Create intent to open the app with deep link
                    val deepLinkUri = "docscanner://check-in".toUri()
                    // ACTION_VIEW with the check-in deep link as data opens LauncherActivity on
                    // that screen, and NEW_TASK is needed to start an activity from this
                    // non-activity context.
                    val checkInIntent =
                        Intent(appContext, LauncherActivity::class.java).apply {
                            action = Intent.ACTION_VIEW
                            data = deepLinkUri
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }

                    // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent that has the same
                    // request code, and FLAG_IMMUTABLE keeps receivers from altering it.
                    val pendingIntent =
                        PendingIntent.getActivity(
                            appContext,
                            1054, // request code
                            checkInIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                        )

                    setContentIntent(pendingIntent)
                    // The notification dismisses itself on tap and is not bridged to other
                    // devices.
                    setAutoCancel(true)
                    setLocalOnly(true)
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                }

            val notification = builder.build()
            try {
                // A fixed id means a new reminder replaces one that is still showing, and a
                // failure to post is only logged, so the worker can still schedule its next run.
                notificationManager.notify(1002, notification)
            } catch (error: Throwable) {
                logger.error(error, "Failed to post notification")
            }
        }
    }
}
