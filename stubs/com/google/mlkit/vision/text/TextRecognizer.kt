// Stand-in for ML Kit's TextRecognizer (com.google.mlkit:text-recognition, not served by Maven
// Central). process runs the `tesseract` command (Debian package tesseract-ocr) on the image with
// TSV output, on a background thread, and builds the Text the app reads: one block per tesseract
// block, one line per tesseract line, one element per word, boxes in image pixels. Languages whose
// traineddata is not installed fall back to "eng".
package com.google.mlkit.vision.text

import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

class TextRecognizer internal constructor(private val options: TextRecognizerOptionsInterface) : Closeable {
    private val executor = Executors.newSingleThreadExecutor()

    fun process(image: InputImage): Task<Text> = Tasks.call(executor) { recognize(image.file) }

    override fun close() {
        executor.shutdown()
    }

    private fun languages(): String {
        val installed = try {
            ProcessBuilder("tesseract", "--list-langs").redirectErrorStream(true).start()
                .inputStream.bufferedReader().readLines().map { it.trim() }
        } catch (e: IOException) {
            emptyList()
        }
        val wanted = options.tesseractLanguage.split('+').filter { it in installed }
        return if (wanted.isEmpty()) "eng" else wanted.joinToString("+")
    }

    private fun recognize(file: File): Text {
        val process = ProcessBuilder("tesseract", file.path, "stdout", "-l", languages(), "tsv")
            .redirectError(ProcessBuilder.Redirect.DISCARD).start()
        val rows = process.inputStream.bufferedReader().readLines()
        if (process.waitFor() != 0) throw IOException("tesseract failed on $file")
        // level page block par line word left top width height conf text
        class Word(val block: Int, val line: String, val text: String, val box: Rect)
        val words = rows.drop(1).mapNotNull { row ->
            val c = row.split('\t')
            if (c.size < 12 || c[0] != "5" || c[11].isBlank()) return@mapNotNull null
            val l = c[6].toInt(); val t = c[7].toInt()
            Word(c[2].toInt(), "${c[2]}.${c[3]}.${c[4]}", c[11], Rect(l, t, l + c[8].toInt(), t + c[9].toInt()))
        }
        val blocks = words.groupBy { it.block }.values.map { blockWords ->
            val lines = blockWords.groupBy { it.line }.values.map { lineWords ->
                Text.Line(
                    lineWords.joinToString(" ") { it.text },
                    lineWords.map { Text.Element(it.text, it.box) },
                    union(lineWords.map { it.box }),
                )
            }
            Text.TextBlock(lines.joinToString("\n") { it.text }, lines, union(lines.mapNotNull { it.boundingBox }))
        }
        return Text(blocks.joinToString("\n") { it.text }, blocks)
    }

    private fun union(boxes: List<Rect>): Rect? =
        boxes.fold(null as Rect?) { acc, r -> acc?.apply { union(r) } ?: Rect(r) }
}
