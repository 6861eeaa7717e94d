package com.dranovel.docscanner.domain.document

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.errors.AppError
import app.errors.FileShareFailed
import app.image.ImageStore
import docscanner.share.ExternalFileStore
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
    // Creates an output file by handing an OutputStream to writer; each implementation decides
    // where the file is placed.
    interface PdfWriterHolder {
        suspend fun createFile(
            fileName: String,
            mimeType: String,
            writer: suspend (OutputStream) -> Boolean,
        ): Outcome<File, AppError>
    }

    class ExternalFileCreator(
        private val externalFileStore: ExternalFileStore,
    ) : PdfWriterHolder {
        override suspend fun createFile(
            fileName: String,
            mimeType: String,
            writer: suspend (OutputStream) -> Boolean,
        ): Outcome<File, AppError> {
            // mimeType is a bare extension such as "pdf" or "jpg", matched case-insensitively
            // here.
            val extension = mimeType.lowercase()

            return when (extension) {
                "pdf" -> {
                    // The extension is appended here, so callers pass the name without one; PDFs
                    // go under Documents.
                    val fileName2 = "$fileName.pdf"
                    val dirType = ExternalFileStore.Directory.Documents
                    val subDirName = "NomadScan"

                    externalFileStore.createFile(
                        fileName = fileName2,
                        dirType = dirType,
                        subDirName = subDirName,
                        writer = writer,
                    )
                }

                "jpg" -> {
                    val fileName2 = "$fileName.jpg"
                    // JPEGs go under Pictures, in the same subdirectory name as PDFs.
                    val dirType = ExternalFileStore.Directory.Pictures
                    val subDirName = "NomadScan"

                    externalFileStore.createFile(
                        fileName = fileName2,
                        dirType = dirType,
                        subDirName = subDirName,
                        writer = writer,
                    )
                }

                else -> {
                    // Unsupported formats throw instead of returning an error outcome, so callers
                    // must pass only "pdf" or "jpg".
                    throw IllegalArgumentException("$mimeType is not supported file format")
                }
            }
        }
    }

    class ShareFileCreator(
        private val shareFileWorkbench: ShareFileWorkbench,
    ) : PdfWriterHolder {
        /**
         * Name and mimeType go to the workbench unchanged; only the error type is remapped.
         */
        override suspend fun createFile(
            fileName: String,
            mimeType: String,
            writer: suspend (OutputStream) -> Boolean,
        ): Outcome<File, AppError> {
            val outcome = shareFileWorkbench.createFile(fileName, mimeType, writer)
            // Any workbench failure is reported as a share failure, keeping the cause
            return when (outcome) {
                is ResultOk -> {
                    ResultOk(outcome.value)
                }

                is ResultErr -> {
                    ResultErr(FileShareFailed, outcome.cause)
                }
            }
        }
    }
}
