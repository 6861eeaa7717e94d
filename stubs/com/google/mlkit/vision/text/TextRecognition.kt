// Stand-in for ML Kit's TextRecognition entry point (com.google.mlkit:text-recognition, not served
// by Maven Central): a recognizer that hands the work to Debian's tesseract (package tesseract-ocr).
package com.google.mlkit.vision.text

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptionsInterface): TextRecognizer = TextRecognizer(options)
}
