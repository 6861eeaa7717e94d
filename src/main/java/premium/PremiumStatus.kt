package premium

import android.content.Context
import com.chibatching.kotpref.KotprefModel

/**
 * The premium state that versions before the gifted-premium history kept: an expiry in seconds
 * (0 when none) and the redeem codes applied. AlraLiaMigration moves it to the gifted-premium stores.
 */
class PremiumStatus(context: Context) : KotprefModel(context) {
    override val kotprefName: String = "premium_status"

    private val expiresAtSeconds by longPref(default = 0L, key = "expires_at")
    private val codes by stringSetPref(key = "redeem_codes")

    fun expiresAt(): Long = expiresAtSeconds

    fun redeemCodes(): Set<String> = codes

    fun update(redeemCodes: Set<String>) {
        codes.clear()
        codes.addAll(redeemCodes)
    }
}
