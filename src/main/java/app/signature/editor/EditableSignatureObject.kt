/*
 * Holds one placed signature in the editor: fixed identity and image size, plus mutable position,
 * scale and rotation. Equality and hashing cover all eight fields, mutable ones included.
 */
package app.signature.editor

internal data class EditableSignatureObject(
    val id: String,
    val signatureId: String,
    val imageWidth: Int,
    val imageHeight: Int,
    var x: Float,
    var y: Float,
    var scale: Float,
    var rotationDegrees: Float
) {
    override fun toString(): String {
        return "EditableSignatureObject(id=$id, signatureId=$signatureId, imageWidth=$imageWidth, imageHeight=$imageHeight, x=$x, y=$y, scale=$scale, rotationDegrees=$rotationDegrees)"
    }

    /**
     * Mixes the fields in declaration order with the multiplier 31. Changing x, y, scale or
     * rotationDegrees changes the hash, so an object must not be mutated while it is a key in a
     * hash map or set.
     */
    override fun hashCode(): Int {
        return ((((((id.hashCode() * 31 + signatureId.hashCode()) * 31 + imageWidth) * 31 + imageHeight) * 31 + x.hashCode()) * 31 + y.hashCode()) * 31 + scale.hashCode()) * 31 + rotationDegrees.hashCode()
    }

    override operator fun equals(other: Any?): Boolean {
        val result: Boolean
        if (this === other) {
            result = true
        } else if (other !is EditableSignatureObject) {
            result = false
        } else {
            val that: EditableSignatureObject = other
            if (!(this.id == that.id)) {
                result = false
            } else if (!(this.signatureId == that.signatureId)) {
                result = false
            } else if (this.imageWidth != that.imageWidth) {
                result = false
            } else if (this.imageHeight != that.imageHeight) {
                result = false
            } else if (this.x.compareTo(that.x) != 0) {
                result = false
            } else if (this.y.compareTo(that.y) != 0) {
                result = false
            } else if (this.scale.compareTo(that.scale) != 0) {
                result = false
            } else if (this.rotationDegrees.compareTo(that.rotationDegrees) != 0) {
                result = false
            } else {
                result = true
            }
        }

        return result
    }
}
