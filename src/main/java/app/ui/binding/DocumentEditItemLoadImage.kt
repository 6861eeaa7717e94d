/*
 * Coroutine body that loads one page's final image from the fragment's image store and shows it,
 * keeping the progress bar visible while the load runs.
 */
package app.ui.binding

import android.view.View
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.documentedit.DocumentEditItemFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.BitmapLoader

class DocumentEditItemLoadImage(
    private val fragment: DocumentEditItemFragment,
    private val page: DocumentPage,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.progressBar.visibility = View.VISIBLE
        // Only the file read runs on the IO dispatcher. The view updates before and after it run
        // on the caller's dispatcher, which must be the main thread.
        val newBitmap = withContext(Dispatchers.IO) {
            BitmapLoader.loadFromFile(
                file = fragment.imageStore.fileFor(page.documentId, page.property.finalImageId),
            )
        }
        // The field is assigned even when loading yields null, while the photo view keeps the
        // bitmap it already had.
        fragment.bitmap = newBitmap
        if (newBitmap != null) {
            fragment.binding.photoView.setImageBitmap(newBitmap)
        }
        fragment.binding.progressBar.visibility = View.GONE
    }
}
