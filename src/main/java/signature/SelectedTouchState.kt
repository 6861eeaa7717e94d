/*
 * Mutable record of a touch gesture: the pointer and object values at its start, the touched
 * object and the latest pointer position.
 */
package signature

import app.signature.editor.EditableSignatureObject

/**
 * The defaults set the start scale to 1 and every other number to 0, with no object touched.
 */
internal data class SelectedTouchState(
    var startX: Float = 0f,
    var startY: Float = 0f,
    var startObjectX: Float = 0f,
    var startObjectY: Float = 0f,
    var startObjectScale: Float = 1f,
    var startObjectRotation: Float = 0f,
    var startAngle: Float = 0f,
    var startDistance: Float = 0f,
    var touchingObject: EditableSignatureObject? = null,
    var lastX: Float = 0f,
    var lastY: Float = 0f,
    var touchMoveDistance: Float = 0f
)
