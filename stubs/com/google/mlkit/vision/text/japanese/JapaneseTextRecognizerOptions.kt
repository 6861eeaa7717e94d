// Stand-in for ML Kit's Japanese-script options (com.google.mlkit:text-recognition-japanese):
// tesseract "jpn+eng".
package com.google.mlkit.vision.text.japanese

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class JapaneseTextRecognizerOptions private constructor() : TextRecognizerOptionsInterface {
    override val tesseractLanguage = "jpn+eng"

    class Builder {
        fun build() = JapaneseTextRecognizerOptions()
    }
}
