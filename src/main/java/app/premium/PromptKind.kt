package app.premium

/**
 * Category of prompt.
 */
enum class PromptKind(val code: Int) {
    FrequentUses(0),
    FirstUsers(1);

    /**
     * This empty companion lets extension functions be called on PromptKind itself.
     */
    companion object
}
