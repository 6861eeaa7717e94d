package app.document.ui

/**
 * Named paper sizes as width and height pairs; BusinessCard is the only one wider than it is tall.
 */
enum class PaperSize(
    val width: Int,
    val height: Int,
) {
    A3(297, 420),
    A4(210, 297),
    A5(148, 210),
    B4(250, 353),
    B5(176, 250),
    Letter(216, 279),
    Legal(216, 356),
    Executive(184, 297),
    BusinessCard(85, 55),
    /**
     * The -1 values carry no real dimensions.
     */
    FitToImageSize(-1, -1)
    ; // sentinel

    companion object
}
