package imageselection

/**
 * Events the image selection screen sends to its view model.
 */
sealed class ImageSelectionEvent {
    class PageSelected(val position: Int) : ImageSelectionEvent()
}
