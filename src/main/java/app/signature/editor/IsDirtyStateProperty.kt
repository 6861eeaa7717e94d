/*
 * A property reference to SignaturePadState.isDirty. get casts the receiver to SignaturePadState
 * and returns that boolean flag, boxed.
 */
package app.signature.editor

import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState
import kotlin.jvm.internal.PropertyReference1Impl

object IsDirtyStateProperty : PropertyReference1Impl(SignaturePadState::class.java, "isDirty", "isDirty()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SignaturePadState).isDirty
    }
}
