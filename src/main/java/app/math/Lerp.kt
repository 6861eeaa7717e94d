package app.math

/** The value t of the way from a to b. */
fun lerp(a: Float, b: Float, t: Float): Float = a + (b - a) * t

/** Blends from and to element by element into out (as many elements as out holds). */
fun lerpInto(from: FloatArray, to: FloatArray, t: Float, out: FloatArray) {
    for (i in out.indices) out[i] = lerp(from[i], to[i], t)
}
