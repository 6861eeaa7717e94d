// Stand-in for ML Kit's Korean-script options (com.google.mlkit:text-recognition-korean):
// tesseract "kor+eng".
package com.google.mlkit.vision.text.korean

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class KoreanTextRecognizerOptions private constructor() : TextRecognizerOptionsInterface {
    override val tesseractLanguage = "kor+eng"

    class Builder {
        fun build() = KoreanTextRecognizerOptions()
    }
}
