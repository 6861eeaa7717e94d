/*
 * Pen colours for the signature pad: four fixed presets, each with an ARGB value and a display
 * name, plus a custom colour that holds any ARGB value.
 */
package com.dranovel.docscanner.ui.signatureeditor

import android.graphics.Color

sealed class SignatureColor(val argb: Int) {
    data object BlackColor : SignatureColor(Color.BLACK) {
        override fun toString() = "Black"
    }

    data object RedColor : SignatureColor(0xFFEF4444.toInt()) {
        override fun toString() = "Red"
    }

    data object OrangeColor : SignatureColor(0xFFF97316.toInt()) {
        override fun toString() = "Orange"
    }

    data object GrayColor : SignatureColor(0xFF807F80.toInt()) {
        override fun toString() = "Gray"
    }

    /**
     * A plain class rather than a data class, so two instances with the same argb are not equal;
     * callers test for it with `is`.
     */
    class CustomColor(argb: Int) : SignatureColor(argb)
}
