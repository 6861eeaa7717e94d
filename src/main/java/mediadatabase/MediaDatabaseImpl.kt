/*
 * Queries the device's shared image store for the newest images first and maps each row to a
 * MediaImage. The query runs on a background dispatcher and uses one of two styles depending on
 * the platform version, with the optional limit applied in both. Each row's id is appended to the
 * collection URI, so callers get a content URI for each image. If the query yields no cursor, the
 * result is an empty list.
 */
package mediadatabase

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import androidx.core.os.bundleOf
import com.dranovel.docscanner.domain.mediadatabase.MediaImage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MediaDatabaseImpl(
    private val context: Context,
) : MediaDatabase {
    /**
     * The content resolver query blocks, so the whole fetch moves off the caller's thread onto
     * this dispatcher.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
    private val contentResolver by lazy { context.contentResolver }

    override suspend fun fetchMediaImages(limit: Int?): List<MediaImage> =
        withContext(dispatcher) {
            // This collection URI is both the query target and the base for each image's content
            // URI below.
            val uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)

            val projection =
                arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_MODIFIED,
                )

            val cursor =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val queryArgs =
                        bundleOf(
                            ContentResolver.QUERY_ARG_SORT_COLUMNS to
                                arrayOf(MediaStore.Images.Media.DATE_MODIFIED),
                            ContentResolver.QUERY_ARG_SORT_DIRECTION to
                                ContentResolver.QUERY_SORT_DIRECTION_DESCENDING,
                        )
                    // With a null limit no limit argument is added, so all matching rows come
                    // back.
                    if (limit != null) {
                        queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                    }

                    contentResolver.query(
                        uri,
                        projection,
                        queryArgs,
                        /* cancellationSignal= */ null,
                    )
                } else {
                    // Older platforms take no query bundle, so the limit is added to the sort
                    // string. For example, a limit of 20 gives "date_modified DESC LIMIT 20".
                    val sortOrder =
                        if (limit != null) {
                            "${MediaStore.Images.Media.DATE_MODIFIED} DESC LIMIT $limit"
                        } else {
                            "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
                        }

                    contentResolver.query(
                        uri,
                        projection,
                        /* selection= */ null,
                        /* selectionArgs= */ null,
                        sortOrder,
                    )
                }

            mutableListOf<MediaImage>().apply {
                // The query may return null, and then the list stays empty. use closes the cursor
                // even if reading a row throws.
                cursor?.use {
                    // The projection positions are reused here, so reordering the projection array
                    // changes which value each index reads. A missing column throws instead of
                    // returning -1.
                    val idColumnIndex = cursor.getColumnIndexOrThrow(projection[0])
                    val bucketIdColumnIndex = cursor.getColumnIndexOrThrow(projection[1])
                    val bucketDisplayNameColumnIndex = cursor.getColumnIndexOrThrow(projection[2])
                    val dateModifiedColumnIndex = cursor.getColumnIndexOrThrow(projection[3])

                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idColumnIndex)
                        val bucketId = cursor.getLong(bucketIdColumnIndex)
                        val bucketDisplayName =
                            if (!cursor.isNull(bucketDisplayNameColumnIndex)) {
                                cursor.getString(bucketDisplayNameColumnIndex)
                            } else {
                                null
                            }
                        val dateModified = cursor.getLong(dateModifiedColumnIndex)

                        // For id 42 this gives the collection URI followed by "/42", an address
                        // that can be opened per image.
                        val contentUri =
                            ContentUris.withAppendedId(
                                uri,
                                id,
                            )

                        add(
                            MediaImage(
                                id = id,
                                bucketId = bucketId,
                                bucketName = bucketDisplayName,
                                imageUri = contentUri,
                                dateModified = dateModified,
                            ),
                        )
                    }
                }
            }
        }
}
