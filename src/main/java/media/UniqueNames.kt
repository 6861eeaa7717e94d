package media

internal object UniqueNames {

    // Matches a trailing counter suffix such as (2)
    private val cache = Regex("""\((\d+)\)$""")

    /**
     * Produce the next name for the given name by adding or incrementing a counter suffix like (1), (2) and so on.
     */
    fun uniqueName(name: String): String {
        // "photo" becomes "photo (1)" and "photo (1)" becomes "photo (2)"; only a counter at the
        // very end matches.
        val suffix = cache.find(name)?.groupValues?.getOrNull(1)
        val value = suffix?.toIntOrNull()
        return when (value) {
            null -> "$name (1)"
            else -> cache.replace(name, "(${value + 1})")
        }
    }
}
