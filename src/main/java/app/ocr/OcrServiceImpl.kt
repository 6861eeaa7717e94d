/*
 * Runs ML Kit on-device text recognition on an image read from a Uri and converts the result into
 * the app's OCR model. One recognizer is cached together with the engine it was built for, so
 * repeated calls with the same engine reuse it. The result tree of blocks, lines and elements is
 * copied level by level, and every shape is converted to coordinates relative to the image size.
 * An image that yields no blocks or only blank text produces null instead of an empty OcrData.
 */
package app.ocr

import android.app.Application
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import app.document.actions.OcrEngine
import app.document.actions.UriProcessor
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.dranovel.docscanner.domain.ocr.OcrCornerPoints
import com.dranovel.docscanner.domain.ocr.OcrData
import com.dranovel.docscanner.domain.ocr.OcrShape
import com.dranovel.docscanner.domain.ocr.OcrTextBlock
import com.dranovel.docscanner.domain.ocr.OcrTextElement
import com.dranovel.docscanner.domain.ocr.OcrTextLine
import kotlinx.coroutines.tasks.await
import logging.AdLoggerFactory
import logging.AppLog

class OcrServiceImpl(
    private val context: Application
) : UriProcessor {

    private val logger by lazy {
        AdLoggerFactory.create(AppLog, "OcrServiceImpl")
    }

    /**
     * This is the only state shared between calls; it holds the engine next to its client so that
     * a request for a different engine can be detected.
     */
    private var recognizer: Pair<OcrEngine, TextRecognizer>? = null

    private suspend fun selectRecognizer(engine: OcrEngine): TextRecognizer {
        val prevRecognizer = recognizer
        // A new client is built only on the first call or when the engine differs from the cached
        // one; otherwise the existing client is returned.
        if (prevRecognizer == null || prevRecognizer.first != engine) {
            logger.info("selectRecognizer: create a new recognizer: $engine")
            val newRecognizer = when (engine) {
                OcrEngine.Latin -> TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                OcrEngine.Korean -> TextRecognition.getClient(KoreanTextRecognizerOptions.Builder().build())
                OcrEngine.Japanese -> TextRecognition.getClient(JapaneseTextRecognizerOptions.Builder().build())
            }
            this.recognizer = Pair(engine, newRecognizer)
            // The old client is closed only after the new pair is stored, so the field never
            // points to a closed recognizer.
            prevRecognizer?.second?.close()
            return newRecognizer
        } else {
            return prevRecognizer.second
        }
    }

    override suspend fun resolveUri(
        engine: OcrEngine,
        uri: Uri
    ): OcrData? {
        val recognizer = selectRecognizer(engine)

        // Reading the file can throw, and await rethrows a failed recognition task, so errors
        // reach the caller as exceptions and not as null.
        val inputImage = InputImage.fromFilePath(context, uri)
        val text = recognizer.process(inputImage).await()

        // The image's pixel size becomes the divisor for every coordinate. For example, a
        // 1000×2000 image with a box whose left is 250 and top is 500 gives 0.25 and 0.25.
        val scaleX = inputImage.width.toFloat()
        val scaleY = inputImage.height.toFloat()

        val textBlocks = text.textBlocks.map { block ->
            val lines = block.lines.map { line ->
                val elements = line.elements.map { element ->
                    OcrTextElement(
                        text = element.text ?: "",
                        angle = element.angle,
                        shape = createOcrShape(
                            scaleX = scaleX,
                            scaleY = scaleY,
                            boundingBox = element.boundingBox,
                            cornerPoints = element.cornerPoints
                        )
                    )
                }

                OcrTextLine(
                    text = line.text ?: "",
                    elements = elements,
                    angle = line.angle,
                    shape = createOcrShape(
                        scaleX = scaleX,
                        scaleY = scaleY,
                        boundingBox = line.boundingBox,
                        cornerPoints = line.cornerPoints
                    )
                )
            }

            OcrTextBlock(
                lines = lines,
                shape = createOcrShape(
                    scaleX = scaleX,
                    scaleY = scaleY,
                    boundingBox = block.boundingBox,
                    cornerPoints = block.cornerPoints
                )
            )
        }

        // Both checks must pass, so blocks whose combined text is only whitespace still return
        // null.
        return if (textBlocks.isNotEmpty() && text.text.trim().isNotEmpty()) {
            OcrData(blocks = textBlocks)
        } else {
            null
        }
    }

    companion object {
        private fun scalePoint(p: Point, sx: Float, sy: Float): PointF {
            return PointF(p.x.toFloat() / sx, p.y.toFloat() / sy)
        }

        // Coordinates are normalized by the image width and height
        private fun createOcrShape(
            scaleX: Float,
            scaleY: Float,
            boundingBox: Rect?,
            cornerPoints: Array<Point>?
        ): OcrShape {
            // A missing bounding box leaves box null; otherwise each edge is divided by the
            // matching image dimension.
            val bounds = boundingBox?.let {
                RectF(
                    it.left.toFloat() / scaleX,
                    it.top.toFloat() / scaleY,
                    it.right.toFloat() / scaleX,
                    it.bottom.toFloat() / scaleY
                )
            }
            val cornerPointsFloat = cornerPoints?.let {
                // Only a full quadrilateral is kept; any other number of corner points gives null
                // rather than a partial set.
                if (it.size == 4) {
                    OcrCornerPoints(
                        scalePoint(it[0], scaleX, scaleY),
                        scalePoint(it[1], scaleX, scaleY),
                        scalePoint(it[2], scaleX, scaleY),
                        scalePoint(it[3], scaleX, scaleY)
                    )
                } else {
                    null
                }
            }
            return OcrShape(box = bounds, cornerPoints = cornerPointsFloat)
        }
    }
}
