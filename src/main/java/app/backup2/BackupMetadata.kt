package app.backup2

import kotlinx.serialization.Serializable

@Serializable
data class BackupMetadata(
    val version: Int = 2,
    val documents: List<Document2>,
    val folders: List<BackupFolder>,
    val signatures: List<BackupUserSignature>? = null
) {
    /** Sum of the file sizes of all document pages and signatures. */
    fun totalSize(): Long {
        // A null signatures list adds zero bytes, so metadata without signatures still gets a
        // total.
        val docSize = documents.sumOf { doc -> doc.pages.sumOf { page -> page.originalFileSize } }

        val sigSize = signatures?.sumOf { it.fileSize } ?: 0L

        return docSize + sigSize
    }
}
