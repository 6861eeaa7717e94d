package app.imagepicker.state

import com.dranovel.docscanner.domain.mediadatabase.MediaImage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mediadatabase.MediaDatabase

/**
 * The device's images, newest first, read from the media database when the flow is collected.
 */
class BuildMediaImagesFlowUseCase(private val mediaDatabase: MediaDatabase) {
    operator fun invoke(): Flow<List<MediaImage>> = flow {
        emit(mediaDatabase.fetchMediaImages(null))
    }
}
