/*
 * Builds file names that are usable and not yet taken. Sanitizing replaces control and reserved
 * characters, and stripExtension drops everything after the first dot. uniqueFile probes the
 * destination directory, adding or bumping a trailing (n) counter until it finds a free path.
 */
package media

import java.io.File
import kotlin.math.min

private const val MaxNewFileNameLen = 200

/**
 * Helper class to generate unique file names.
 */
internal object FileNames {

    // Matches a trailing counter suffix such as (2)
    private val cache = Regex("""\((\d+)\)$""")

    fun sanitizeFileName(name: String): String? {
        // An empty name is returned as is; longer names are cut to their first 200 characters
        // before replacement.
        if (name.isEmpty()) return name
        val max = min(name.length, MaxNewFileNameLen)
        return buildString(max) {
            (0..<max).forEach { i ->
                when (val c = name[i]) {
                    in '\u0000'..'\u001F', '\"', '*', '/', ':', '<', '>', '?', '\\', '|', '\u007F' -> {
                        append('_')
                    }

                    else -> append(c)
                }
            }
        }
    }

    fun stripExtension(filePath: String): String {
        val media = filePath.substringAfterLast(File.separator, filePath)
        // It cuts at the first dot, so "a.tar.gz" gives "a".
        val indexOf = media.indexOf('.')
        return when {
            indexOf != -1 -> media.substring(0, indexOf)
            else -> media
        }
    }


    /**
     * Helper to produce a unique filename for a file in a given destination directory.
     */
    fun uniqueFile(
        parentDir: File,
        fileName: String
    ): File? {
        var destFile = File(parentDir, fileName)

        // Handle filename conflicts by appending (1), (2), etc.
        var count = 0
        // The cap bounds the probing; when all 500 attempts exist, null is returned.
        while (count < 500 && destFile.exists()) {
            val displayName = destFile.absolutePath
            val parent = displayName.substringBeforeLast(File.separator, "")
            // For "photo.jpg" the probes go "photo (1).jpg", then "photo (2).jpg"; a name without
            // a dot keeps its whole name and gets no extension.
            val name = destFile.name.substringBeforeLast(".")
            val extension = destFile.name.substringAfterLast(".", "")
            val suffix = cache.find(name)?.groupValues?.getOrNull(1)
            val value = suffix?.toIntOrNull()
            val countedName = when (value) {
                // For "photo (1)" the regex matches, and only the counter is replaced, giving
                // "photo (2)".
                null -> "$name (1)"
                else -> cache.replace(name, "(${value + 1})")
            }
            val filePath = "$parent${File.separator}$countedName" + if (extension.isEmpty()) "" else ".$extension"
            destFile = File(filePath)
            count++
        }
        return when {
            count < 500 -> destFile
            else -> null
        }
    }

}
