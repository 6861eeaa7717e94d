/*
 * Mutable touch record of the touched object, last pointer position and move distance, defaulting
 * to null or zero.
 */
package signature

import app.signature.editor.EditableSignatureObject

internal data class IdleTouchState(
    var touchingObject: EditableSignatureObject? = null,
    var lastX: Float = 0f,
    var lastY: Float = 0f,
    var touchMoveDistance: Float = 0f
)
