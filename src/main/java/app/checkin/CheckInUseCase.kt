/*
 * Records a day's check-in after verifying the device clock against a server, advances the streak,
 * and grants premium time at streak milestones. invoke reads CheckInStateHolder's current state
 * and rejects finished or duplicate check-ins. It then calls checkIfClockValid, which sends one
 * HTTP GET carrying advertising ID and install source headers. After that it builds the next
 * state, may call claimReward through GrantAlraLiaUseCase, and commits the state only once every
 * check has passed. Any failure returns a ResourceId error and leaves the stored state unchanged.
 */
package checkin

import android.app.Application
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import app.util4.AlreadyCheckedInError
import app.checkin2.ApiTimeResponse
import app.checkin2.CheckInResult
import app.checkin2.CheckInRewardResult
import app.checkin2.CheckInStateHolder
import app.checkin2.CheckInStatus
import app.util4.InvalidClockError
import app.util4.NetworkError
import app.util4.ResourceId
import app.util4.UnavailableError
import com.dranovel.docscanner.R
import gifting.PremiumCategory
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.userAgent
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import app.alralia.GrantAlraLiaUseCase
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.settings2.SettingsStore
import kotlin.math.abs
import kotlin.math.max

class CheckInUseCase(
    private val appContext: Application,
    private val stateStore: CheckInStateHolder,
    private val appDatastore: SettingsStore,
    private val addAlraLiaUseCase: GrantAlraLiaUseCase,
) {
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val logger = Logger("CheckInUseCase")

    suspend operator fun invoke(today: LocalDate): Outcome<CheckInResult, ResourceId> {

        // get the latest state
        val latestState = stateStore.getStateFlow().value

        // check if all events have been completed
        if (latestState.longestStreak >= 15) {
            logger.warn("Already completed all check-in events")
            return ResultErr(error = UnavailableError)
        }

        // check if there is already a check-in on the same date
        val intervalDays = latestState.lastCheckInDate?.let { ChronoUnit.DAYS.between(it, today).toInt() } ?: 99
        // With no previous check-in, the interval defaults to 99, which later starts a new streak
        // of 1. An interval of 0 means today is already recorded.
        if (intervalDays == 0) return ResultErr(error = AlreadyCheckedInError)

        // check clock validity
        val clockResult = checkIfClockValid()
        // The clock is checked before any state is built, so a wrong device clock or an
        // unreachable server stops the check-in with nothing written.
        if (clockResult is ResultErr) {
            logger.error("Failed to check clock validity")
            return ResultErr(error = clockResult.error)
        }

        // compute the next state
        var nextState = latestState.copy(
            lastCheckInDate = today,
            checkInDates = latestState.checkInDates + today.format(DateTimeFormatter.ISO_LOCAL_DATE),
        )
        var lastResult: CheckInRewardResult? = null
        // Any gap other than exactly one day restarts the streak at 1. This includes several
        // missed days and a date earlier than the last check-in.
        if (intervalDays != 1) {
            nextState = nextState.copy(lastStreak = 1)
        } else {
            val nextEvent = latestState.lastStreak + 1
            nextState = nextState.copy(lastStreak = nextEvent)
            val eventKey = nextEvent.toString()

            // try to claim premium rewards
            if (nextEvent > latestState.longestStreak &&
                !latestState.claimedRewardStreaks.contains(eventKey)) {
                // A milestone pays only when the streak first exceeds longestStreak and its key
                // isn't already in claimedRewardStreaks. For example, lastStreak 6 checked in
                // yesterday with longestStreak 6 gives nextEvent 7, so 60 days are claimed. Other
                // streak values give null and no reward.
                val rewardAttempt = when (nextEvent) {
                    3 -> claimReward(nextEvent, 30)
                    7 -> claimReward(nextEvent, 60)
                    15 -> claimReward(nextEvent, 180)
                    else -> null
                }
                // A failed grant returns before updateState, so the check-in isn't recorded and
                // can be tried again.
                if (rewardAttempt is ResultErr) return ResultErr(error = rewardAttempt.error)
                lastResult = rewardAttempt?.invoke()
                // Storing the key keeps the same milestone from being granted twice.
                if (lastResult != null) {
                    nextState = nextState.copy(claimedRewardStreaks = nextState.claimedRewardStreaks + eventKey)
                }
            }
        }
        // longestStreak only grows. Once it reaches 15, every later call returns
        // UnavailableError.
        nextState = nextState.copy(longestStreak = max(nextState.lastStreak, nextState.longestStreak))

        // finally, commit the new state
        stateStore.updateState(nextState)

        // Same derivation as CheckInStateFactory.buildState, applied to the state just committed.
        val checkedInToday = nextState.checkInDates.contains(today.format(DateTimeFormatter.ISO_LOCAL_DATE))
        val shouldShowDialog = !checkedInToday &&
            (nextState.lastCheckInDate
                ?.let { ChronoUnit.DAYS.between(it, today).toInt() }
                ?.let { it > 1 && !nextState.isLongStreak } ?: false)
        val status = CheckInStatus(
            baseState = nextState,
            currentStreak = if (shouldShowDialog) 0 else nextState.lastStreak,
            isCheckedInToday = checkedInToday,
            isStreakBroken = shouldShowDialog,
        )
        return ResultOk(value = CheckInResult(status, lastResult))
    }

    /**
     * Runs on the default dispatcher. It builds a fresh HttpClient with JSON content negotiation
     * for this single request and closes it through use.
     */
    private suspend fun checkIfClockValid(): Outcome<Unit, ResourceId> = withContext(defaultDispatcher) {
        // get GPS ad ID
        val adId = getAdvertisingId(appContext)

        // ping the API and fetch server time
        val response = HttpClient {
            install(ContentNegotiation) { json() }
        }.use { client ->
            try {
                client.request(timeServerUrl()) {
                    userAgent("ScanApp/26.3.1")
                    contentType(ContentType.Application.Json)
                    // A missing advertising ID or install source is sent as an empty header value
                    // rather than omitted.
                    header("x-advertising-id", adId ?: "")
                    header("x-app-version-code", 85)

                    // get install source ID
                    val installSource = appDatastore.installSource
                    header("x-install-source", installSource ?: "")
                    method = HttpMethod.Get
                }
            } catch (e: Throwable) {
                // Any thrown error yields null, which is reported below as NetworkError.
                logger.error(e, "Failed to send request")
                null
            }
        }

        // error handling if response is not valid
        if (response == null ||
            (response.status != HttpStatusCode.OK && response.status != HttpStatusCode.Accepted)) {
            // Only 200 OK and 202 Accepted count as valid; every other status also gives
            // NetworkError.
            logger.warn("Invalid server response: ${response?.status}")
            return@withContext ResultErr(error = NetworkError)
        }
        val localTime = Instant.now().toEpochMilli()
        val serverTime = response.body<ApiTimeResponse>()
        // Server and device time must agree within one minute in either direction. Local 1,045,000
        // ms against a server time of 1,000,000 passes, while 1,070,000 fails with
        // InvalidClockError.
        if (abs(serverTime.time - localTime) < 60000L) {
            ResultOk(value = Unit)
        } else {
            ResultErr(error = InvalidClockError)
        }
    }

    /**
     * The time server's address: the check-in setting where one is set (tests and local runs point
     * it at the stand-in server), else the app's resource.
     */
    private fun timeServerUrl(): String =
        appContext.getSharedPreferences(PREFS_NAME, 0).getString(KEY_TIME_SERVER_URL, null)
            ?: appContext.getString(R.string.checkin_timeServerUrl)

    /**
     * getAdvertisingIdInfo blocks, so it runs on the default dispatcher. Any failure is logged and
     * gives null.
     */
    private suspend fun getAdvertisingId(context: Application): String? = withContext(defaultDispatcher) {
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: Throwable) {
            logger.error(e, "Failed to get the advertising id")
            null
        }
    }

    /**
     * Grants durationDays of premium under the id checkin_<streak> in
     * PremiumCategory.CheckInEvent. A grant error is logged and returned unchanged, while success
     * wraps the streak and days in CheckInRewardResult.
     */
    private suspend fun claimReward(streak: Int, durationDays: Int): Outcome<CheckInRewardResult, ResourceId> =
        withContext(defaultDispatcher) {
            val result = addAlraLiaUseCase.grantPremium(
                "checkin_$streak",
                PremiumCategory.CheckInEvent,
                streak.toString(),
                durationDays,
            )
            if (result is ResultErr) {
                logger.error("Failed to claim reward: ${result.error}")
                return@withContext ResultErr(error = result.error)
            }
            logger.info("Claimed reward for streak: $streak, duration: $durationDays days")
            ResultOk(value = CheckInRewardResult(streak, durationDays))
        }

    /**
     * The preference file and key read by timeServerUrl. The file is opened with mode 0, which
     * makes it private to the app.
     */
    companion object {
        const val PREFS_NAME = "checkin"
        const val KEY_TIME_SERVER_URL = "time_server_url"
    }
}
