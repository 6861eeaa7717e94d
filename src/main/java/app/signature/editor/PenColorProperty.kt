/*
 * A property reference to SignaturePadState.penColor, whose getter signature returns a PenColor.
 * get casts the receiver to SignaturePadState and returns the current PenColor.
 */
package app.signature.editor

import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState
import kotlin.jvm.internal.PropertyReference1Impl

object PenColorProperty : PropertyReference1Impl(
    SignaturePadState::class.java,
    "penColor",
    "getPenColor()Lcom/dranovel/docscanner/ui/signatureeditor/PenColor;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SignaturePadState).penColor
    }
}
