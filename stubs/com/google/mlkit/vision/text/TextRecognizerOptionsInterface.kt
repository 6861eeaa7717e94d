// Stand-in for ML Kit's recognizer options (com.google.mlkit:text-recognition*, not served by Maven
// Central): the script, as the tesseract language it is recognised with.
package com.google.mlkit.vision.text

interface TextRecognizerOptionsInterface {
    val tesseractLanguage: String
}
