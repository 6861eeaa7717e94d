/*
 * A KProperty1 for SignaturePadState.isPenWidthSliderTouched. Its get casts the receiver and
 * returns the touched flag.
 */
package app.signature.editor

import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState
import kotlin.jvm.internal.PropertyReference1Impl

internal object PenWidthSliderTouchedProperty : PropertyReference1Impl(
    SignaturePadState::class.java,
    "isPenWidthSliderTouched",
    "isPenWidthSliderTouched()Z",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SignaturePadState).isPenWidthSliderTouched
    }
}
