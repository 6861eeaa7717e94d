package logging

/**
 * Makes a logger for one part of the app under the root logger's tag.
 */
object AdLoggerFactory {
    fun create(root: AppLog, tag: String): Logger = Logger("${root.TAG}:$tag")
}
