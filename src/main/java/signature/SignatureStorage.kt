package signature

import android.content.Context
import android.graphics.Bitmap
import app.signature.SignatureStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The user signatures' image files, one PNG per signature id in the app's files folder. The
 * thumbnail is the image itself: a restored signature is drawn from the file it was restored to.
 */
class SignatureStorage(val context: Context) : SignatureStore {
    private val dir by lazy { File(context.filesDir, "signature_images").apply { mkdirs() } }

    override suspend fun getSignatureImageFiles(): List<SignatureStore.SignatureImageFile> = withContext(Dispatchers.IO) {
        dir.listFiles { file -> file.name.endsWith(".png") }.orEmpty()
            .map { SignatureStore.SignatureImageFile(it.name.removeSuffix(".png"), it) }
    }

    override suspend fun deleteSignatureImage(signatureId: String) {
        withContext(Dispatchers.IO) { getImageFile(signatureId).delete() }
    }

    override suspend fun saveSignatureImage(signatureId: String, image: Bitmap) {
        withContext(Dispatchers.IO) {
            getImageFile(signatureId).outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    override fun getThumbnailFile(signatureId: String): File = getImageFile(signatureId)

    override fun getImageFile(signatureId: String): File = File(dir, "$signatureId.png")
}
