package usecase

import android.app.Application
import app.alralia.GrantAlraLiaUseCase
import app.async2.Outcome
import app.async2.ResultErr
import app.util4.InvalidRedeemCodeError
import app.util4.NetworkError
import app.util4.ResourceId
import com.dranovel.docscanner.R
import gifting.PremiumCategory
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import logging.Logger

/**
 * Applies a redeem code: the redeem server tells whether the code is valid and how many premium
 * days it gives, and those days are granted as gifted premium (history id redeem_<code>, the form
 * the premium migration also writes).
 */
class ApplyRedeemCodeUseCase(
    private val appContext: Application,
    private val grantAlraLiaUseCase: GrantAlraLiaUseCase,
) {
    private val logger = Logger("ApplyRedeemCodeUseCase")

    @Serializable
    data class RedeemCodeResponse(val durationDays: Int)

    suspend operator fun invoke(code: String): Outcome<Unit, ResourceId> = withContext(Dispatchers.IO) {
        val response = try {
            HttpClient { install(ContentNegotiation) { json() } }.use { client ->
                client.get(serverUrl()) { parameter("code", code) }
            }
        } catch (e: Throwable) {
            logger.error(e, "Failed to send request")
            return@withContext ResultErr(NetworkError)
        }
        // The server answers 404 for a code it does not know.
        if (response.status == HttpStatusCode.NotFound) return@withContext ResultErr(InvalidRedeemCodeError)
        if (!response.status.isSuccess()) {
            logger.warn("Invalid server response: ${response.status}")
            return@withContext ResultErr(NetworkError)
        }
        val grant = response.body<RedeemCodeResponse>()
        grantAlraLiaUseCase.grantPremium("redeem_$code", PremiumCategory.RedeemCode, code, grant.durationDays)
    }

    /** The redeem setting where one is set (tests and local runs), else the app's resource. */
    private fun serverUrl(): String =
        appContext.getSharedPreferences(PREFS_NAME, 0).getString(KEY_SERVER_URL, null)
            ?: appContext.getString(R.string.redeemCodePage_serverUrl)

    companion object {
        const val PREFS_NAME = "redeem"
        const val KEY_SERVER_URL = "server_url"
    }
}
