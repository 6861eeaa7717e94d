/*
 * Keeps a gifted-premium expiry time in a preferences file and mirrors it in a StateFlow, storing
 * -1 when no expiry is set. When the object is built, a stored time that has already passed is
 * cleared.
 */
package com.dranovel.docscanner.platform.alralia

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.chibatching.kotpref.KotprefModel
import gifting.GiftedPremiumExpiry

class AlraLiaStateStoreImpl(context: Application) : KotprefModel(context), GiftedPremiumExpiry {

    override val kotprefName: String = "app_document_saved_state"

    private var _expiresAt by longPref(-1L)

    /**
     * The flow starts from the stored value, and a negative value becomes null.
     */
    private val expiresAtFlow = MutableStateFlow(_expiresAt.let { if (it < 0) null else it })

    /**
     * The flow is declared above this block, so it already exists when setExpiresAt writes to it
     * here.
     */
    init {
        val curTimeMillis = System.currentTimeMillis()
        // The stored -1 fails the positive check, so an unset value is never cleared again.
        if (_expiresAt > 0 && curTimeMillis > _expiresAt) {
            // Clear an expired value
            setExpiresAt(null)
        }
    }

    override val expiryFlow: StateFlow<Long?>
        get() = expiresAtFlow.asStateFlow()

    override fun setExpiresAt(expiresAt: Long?) {
        _expiresAt = expiresAt ?: -1L
        expiresAtFlow.value = _expiresAt
    }
}
