package app.fontscale

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * Converts font sizes between sp and dp by piecewise linear interpolation over a lookup table.
 *
 * @param fromSpValues  The sp values of the lookup table, in ascending order.
 * @param toDpValues  The dp value for the corresponding index in [fromSpValues].
 */
class FontScaleConverter(
    @JvmField val fromSpValues: FloatArray,
    @JvmField val toDpValues: FloatArray,
) : Converter {

  init {
    // Interpolation always reads the first and last entries, so empty tables are rejected here.
    require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
      "Array lengths must match and be nonzero"
    }
  }

  /**
   * Converts a dimension in dp back to sp.
   *
   * @param dp  A dimension in dp.
   *
   * @return The sp value that maps to [dp] in the lookup table.
   */
  override fun convertDpToSp(dp: Float): Float {
    // The table is searched the other way, so toDpValues must also be ascending for the binary
    // search.
    return Interpolator2.interpolate(dp, toDpValues, fromSpValues)
  }

  override fun convertSpToDp(sp: Float): Float {
    return Interpolator2.interpolate(sp, fromSpValues, toDpValues)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is FontScaleConverter) {
      return false
    }

    return fromSpValues.contentEquals(other.fromSpValues) &&
        toDpValues.contentEquals(other.toDpValues)
  }

  /**
   * The hash is built from array contents, matching the content-based equals.
   */
  override fun hashCode(): Int =
      31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()

  override fun toString(): String =
      "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, " +
          "toDpValues=${toDpValues.contentToString()}}"

  object Interpolator2 {
    /**
     * Maps [value] from [fromValues] onto [toValues]. Values between two table entries are
     * interpolated linearly, values beyond the last entry are scaled by the last entry's ratio.
     */
    @JvmStatic
    fun interpolate(value: Float, fromValues: FloatArray, toValues: FloatArray): Float {
      val absValue = abs(value)
      // Negative sizes map symmetrically: the table is searched by magnitude and the sign is
      // restored on return.
      val signum = sign(value)
      // A miss returns -(insertion point) - 1, which upperIndex reverses.
      val index = fromValues.binarySearch(absValue)
      if (index >= 0) {
        return signum * toValues[index]
      }
      val upperIndex = -(index + 1)
      val lowerIndex = upperIndex - 1
      // Past the last entry, scale by its ratio: a last entry of 100 to 200 maps 150 to 300. The
      // signed value keeps the sign.
      if (lowerIndex >= fromValues.size - 1) {
        val lastFrom = fromValues[fromValues.size - 1]
        val lastTo = toValues[fromValues.size - 1]
        return if (lastFrom == 0f) 0f else lastTo / lastFrom * value
      }
      val startFrom: Float
      val endFrom: Float
      val startTo: Float
      val endTo: Float
      if (lowerIndex == -1) {
        // Below the first entry: interpolate from zero.
        startFrom = 0f
        endFrom = fromValues[0]
        startTo = 0f
        endTo = toValues[0]
      } else {
        startFrom = fromValues[lowerIndex]
        endFrom = fromValues[upperIndex]
        startTo = toValues[lowerIndex]
        endTo = toValues[upperIndex]
      }
      // Equal neighbours would divide by zero. The fraction is clamped to 0..1. For example, 12
      // between 10→20 and 14→28 gives 0.5 and returns 24.
      val fraction = if (startFrom == endFrom) 0f else (absValue - startFrom) / (endFrom - startFrom)
      return signum * ((endTo - startTo) * max(0f, min(1f, fraction)) + startTo)
    }
  }
}
