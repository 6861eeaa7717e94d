// Stand-in for ML Kit's recognition result (com.google.mlkit:text-recognition, not served by Maven
// Central): blocks of lines of elements (words), each with its text, box and corner points in pixels
// of the input image, filled from tesseract's TSV output.
package com.google.mlkit.vision.text

import android.graphics.Point
import android.graphics.Rect

class Text(val text: String, val textBlocks: List<TextBlock>) {

    class TextBlock(val text: String, val lines: List<Line>, val boundingBox: Rect?) {
        val cornerPoints: Array<Point>? get() = boundingBox?.corners()
    }

    class Line(val text: String, val elements: List<Element>, val boundingBox: Rect?) {
        /** Tesseract boxes are upright. */
        val angle: Float get() = 0f
        val cornerPoints: Array<Point>? get() = boundingBox?.corners()
    }

    class Element(val text: String, val boundingBox: Rect?) {
        val angle: Float get() = 0f
        val cornerPoints: Array<Point>? get() = boundingBox?.corners()
    }
}

/** Clockwise from top-left, as ML Kit gives them. */
internal fun Rect.corners(): Array<Point> =
    arrayOf(Point(left, top), Point(right, top), Point(right, bottom), Point(left, bottom))
