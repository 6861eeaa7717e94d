/*
 * Property reference reading isProcessing from a RedeemCodeState; get casts its receiver, so any
 * other receiver type throws.
 */
package redeemcode

import kotlin.jvm.internal.PropertyReference1Impl

internal object IsProcessingProperty : PropertyReference1Impl(
    RedeemCodeState::class.java,
    "isProcessing",
    "isProcessing()Z",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RedeemCodeState).isProcessing
}
