/*
 * A KProperty1 for SignaturePadState.penWidthDp whose get reads the width straight from the state
 * passed in.
 */
package app.signature.editor

import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState
import kotlin.jvm.internal.PropertyReference1Impl

internal object PenWidthDpProperty : PropertyReference1Impl(
    SignaturePadState::class.java,
    "penWidthDp",
    "getPenWidthDp()I",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SignaturePadState).penWidthDp
    }
}
