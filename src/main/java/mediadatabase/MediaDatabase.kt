package mediadatabase

import com.dranovel.docscanner.domain.mediadatabase.MediaImage

/**
 * The device's images, as MediaDatabaseImpl reads them from MediaStore.
 */
interface MediaDatabase {
    suspend fun fetchMediaImages(limit: Int?): List<MediaImage>
}
