// Stand-in for Konfetti (nl.dionsegijn:konfetti-core, not served by Maven Central): particle shapes
// and sizes. Only the members the app calls.
package nl.dionsegijn.konfetti.core.models

sealed interface Shape {
    object Square : Shape
    object Circle : Shape
}

data class Size(val sizeInDp: Int, val mass: Float = 5f) {
    companion object {
        val SMALL = Size(6, 4f)
        val MEDIUM = Size(8)
        val LARGE = Size(10, 6f)
    }
}
