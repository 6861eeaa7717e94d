/*
 * Writes a backup as a zip archive to the given stream. The archive holds a JSON metadata entry,
 * then an entry with the hash of that JSON, then one entry per page image and one per signature
 * file. Signature bytes pass through XorInputStream keyed with the hash bytes. Progress runs from
 * 0.1 to 1 with one step per image or signature. The function returns true only when every entry
 * has been written; any failure is thrown to the caller.
 */
package app.backup.restore

import app.backup2.BackupMetadata
import app.backup2.XorInputStream
import app.security.HashUtils.computeHash
import app.util4.StepInterpolator
import java.io.File
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.yield
import kotlinx.serialization.json.Json

/**
 * Backup file structure
 *
 * overall zip file
 *   ㄴ _metadata: json file
 *   ㄴ _hash: hash of _metadata
 *   ㄴ [page-id].j: page image
 *   ㄴ [signature-id].sig: signature file, passed through XorInputStream keyed with the _hash bytes.
 */
internal suspend fun writeBackupZip(
    it: OutputStream,
    backupMetadata: BackupMetadata,
    backupImages: Map<Int, File>,
    signatures: Map<String, File>,
    progressCallback: (Float) -> Unit,
): Boolean {
    // Closing the zip stream at the end of use finishes the archive and also closes the caller's
    // stream.
    ZipOutputStream(it).use { zipOut ->
        zipOut.setLevel(3)

        val metajson = Json.encodeToString(BackupMetadata.serializer(), backupMetadata)

        run {
            zipOut.putNextEntry(ZipEntry("_metadata"))
            val content = metajson.toByteArray()
            zipOut.write(content)
            zipOut.closeEntry()
        }

        // The hash is taken from the same JSON string that was written to _metadata, so the two
        // entries match, and the same bytes are the XOR key for the signatures below.
        val metahash = computeHash(metajson).toByteArray()

        run {
            zipOut.putNextEntry(ZipEntry("_hash"))
            zipOut.write(metahash)
            zipOut.closeEntry()
        }

        // Starting at 0.1 continues from the 0.1 that createBackup reports before writing begins.
        val progressInterpolator = StepInterpolator(
            startValue = 0.1f,
            endValue = 1f,
            steps = backupImages.size + signatures.size,
            listener = progressCallback,
        )

        backupImages.forEach { (pageId, imageFile) ->
            zipOut.putNextEntry(ZipEntry("$pageId.j"))
            imageFile.inputStream().use { input ->
                input.copyTo(zipOut, DEFAULT_BUFFER_SIZE)
            }
            zipOut.closeEntry()
            progressInterpolator.advance()

            // yield lets cancellation take effect and lets other coroutines run between entries.
            yield()
        }

        signatures.forEach { (signatureId, signatureFile) ->
            zipOut.putNextEntry(ZipEntry("$signatureId.sig"))
            // Closing the XOR stream closes the signature file's input stream but leaves the zip
            // stream open.
            XorInputStream(signatureFile.inputStream(), metahash).use { xorInput ->
                xorInput.copyTo(zipOut, DEFAULT_BUFFER_SIZE)
            }
            zipOut.closeEntry()
            progressInterpolator.advance()

            yield()
        }
    }
    return true
}
