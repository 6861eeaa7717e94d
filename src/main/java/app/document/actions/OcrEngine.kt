package app.document.actions

/**
 * The script the text recognizer reads, chosen from the app's language (ExtractTextDocumentPageUseCase).
 */
enum class OcrEngine {
    Latin,
    Korean,
    Japanese,
}
