package limit

/**
 * Which limit a request ran into: IMAGE_SELECTION is the number of images the picker may add to
 * the workbench.
 */
enum class LimitType {
    IMAGE_SELECTION,
}
