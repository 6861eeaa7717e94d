/*
 * Holds the exporter's shared dependencies and the PdfWriterHolder contract, which lets export
 * actions write a file without knowing where it ends up. A caller passes a base name, an extension
 * such as "pdf" or "jpg" in the mimeType parameter, and a writer that fills the stream and reports
 * whether it succeeded. ExternalFileCreator saves into public storage and chooses the folder by
 * that extension. ShareFileCreator hands everything to a ShareFileWorkbench and reports each of
 * its errors as FileShareFailed.
 */
package com.dranovel.docscanner.domain.document

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.files.ExternalFileStore
import app.image.ImageStore
import app.util4.FileShareFailed
import app.util4.ResourceId
import docscanner.share.FileStore
import docscanner.share.ShareFileWorkbench
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.OutputStream

class DocumentExporter
constructor(
    val pdfCreator: PdfWriter,
    val imageStore: ImageStore,
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    // Implementations return the created File on success, or a ResourceId describing the failure.
    interface PdfWriterHolder {
        suspend fun createFile(
            fileName: String,
            mimeType: String,
            writer: suspend (OutputStream) -> Boolean,
        ): Outcome<File, ResourceId>
    }

    class ExternalFileCreator(
        private val externalFileStore: ExternalFileStore,
    ) : PdfWriterHolder {
        override suspend fun createFile(
            fileName: String,
            mimeType: String,
            writer: suspend (OutputStream) -> Boolean,
        ): Outcome<File, ResourceId> {
            // Lowercasing lets "PDF" or "Jpg" take the same branch, and it keeps the stored
            // extension lowercase.
            val extension = mimeType.lowercase()

            return when (extension) {
                "pdf" -> {
                    // The store appends the extension, so callers pass the name without one; PDFs
                    // go under Documents, in the app's own subfolder.
                    externalFileStore.saveFile(
                        fileName = fileName,
                        location = FileStore.Location.DOCUMENTS,
                        extension = extension,
                        size = null,
                        writeFile = writer,
                    )
                }

                "jpg" -> {
                    // JPEGs go under Pictures, in the same subfolder name as PDFs.
                    externalFileStore.saveFile(
                        fileName = fileName,
                        location = FileStore.Location.PICTURES,
                        extension = extension,
                        size = null,
                        writeFile = writer,
                    )
                }

                else -> {
                    // Any other value throws instead of returning ResultErr, so it reaches the
                    // caller as an exception rather than as an Outcome.
                    throw IllegalArgumentException("$mimeType is not supported file format")
                }
            }
        }
    }

    class ShareFileCreator(
        val workbench: ShareFileWorkbench,
    ) : PdfWriterHolder {
        override suspend fun createFile(
            fileName: String,
            mimeType: String,
            writer: suspend (OutputStream) -> Boolean,
        ): Outcome<File, ResourceId> {
            // Unlike ExternalFileCreator, this passes the mimeType string on as given, with no
            // lowercasing and no check.
            val outcome = workbench.createFile(fileName, mimeType, writer)
            // Any workbench failure is reported as a share failure
            return when (outcome) {
                is ResultOk -> {
                    ResultOk(outcome.value)
                }

                is ResultErr -> {
                    ResultErr(FileShareFailed)
                }
            }
        }
    }
}
