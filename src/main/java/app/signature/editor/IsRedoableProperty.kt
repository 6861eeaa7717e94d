/*
 * A property reference to SignaturePadState.isRedoable. get casts the receiver to
 * SignaturePadState and returns the flag, boxed as Any.
 */
package app.signature.editor

import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState
import kotlin.jvm.internal.PropertyReference1Impl

object IsRedoableProperty : PropertyReference1Impl(SignaturePadState::class.java, "isRedoable", "isRedoable()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SignaturePadState).isRedoable
    }
}
