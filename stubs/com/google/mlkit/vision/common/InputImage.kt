// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common, not served by Maven Central):
// an image for the text recognizer stand-in, kept as an image file that Debian's tesseract reads.
package com.google.mlkit.vision.common

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.IOException

class InputImage private constructor(val file: File, val width: Int, val height: Int) {
    companion object {
        /** Copies the image behind the Uri (file or content) to a temporary file. */
        @JvmStatic
        @Throws(IOException::class)
        fun fromFilePath(context: Context, uri: Uri): InputImage {
            val file = File.createTempFile("ocr", ".img", context.cacheDir)
            val input = context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
            input.use { i -> file.outputStream().use { i.copyTo(it) } }
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            file.inputStream().use { BitmapFactory.decodeStream(it, null, bounds) }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IOException("Not an image: $uri")
            return InputImage(file, bounds.outWidth, bounds.outHeight)
        }
    }
}
