/*
 * Value type whose instances all compare equal, with a matching class-based hash and fixed text.
 */
package app.image3

class DrawableImage() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableImage) return false
        // Any two instances compare equal.
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "DrawableImage(drawable=null, width=0, height=0)"
    }
}
