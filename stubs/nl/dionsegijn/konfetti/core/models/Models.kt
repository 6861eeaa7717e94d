// Stand-in for Konfetti (nl.dionsegijn:konfetti-core, not served by Maven Central): particle shapes
// and sizes, as the app names them. Only the members the app calls.
package nl.dionsegijn.konfetti.core.models

sealed interface Shape {
    object Square : Shape
    object Circle : Shape
}

enum class Size { SMALL, MEDIUM, LARGE }
