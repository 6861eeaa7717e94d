/*
 * A property reference to SignaturePadState.customColor. get casts the receiver to
 * SignaturePadState and returns the int colour, boxed.
 */
package app.signature.editor

import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState
import kotlin.jvm.internal.PropertyReference1Impl

object CustomColorProperty : PropertyReference1Impl(SignaturePadState::class.java, "customColor", "getCustomColor()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SignaturePadState).customColor
    }
}
