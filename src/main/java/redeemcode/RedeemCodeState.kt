/*
 * Redeem screen state: redemption running and code entered, both false initially.
 */
package redeemcode

import com.airbnb.mvrx.MavericksState

data class RedeemCodeState(
    val isProcessing: Boolean = false,
    val isCodeNotEmpty: Boolean = false
) : MavericksState {
}
