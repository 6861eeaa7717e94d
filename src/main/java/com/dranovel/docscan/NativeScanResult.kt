/*
 * Pairs an integer result code with nullable crop points; @Keep preserves the class.
 */
package com.dranovel.docscan

import androidx.annotation.Keep

@Keep
data class NativeScanResult(
    val resultCode: Int,
    val cropPoints: NativeCropPoints?
)
