package app.image2

import app.image.ImageStore
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage
import java.io.File

/** What Glide loads for a document's thumbnail: the thumbnail image's file in the image store. */
class ImageStoreGlideHelper(private val imageStore: ImageStore) {
    fun forDocument(document: Document): File = imageStore.fileFor(document.id, document.thumbnailImageId)

    /** A page's thumbnail is its final (processed) image. */
    fun forPage(page: DocumentPage): File = imageStore.fileFor(page.documentId, page.property.finalImageId)
}
