package app.document.ui

/**
 * Page orientation choices, each with an integer code from 0 to 2.
 */
enum class PageOrientation(val code: Int) {
    Auto(0),
    Portrait(1),
    Landscape(2)
    ;

    companion object
}
