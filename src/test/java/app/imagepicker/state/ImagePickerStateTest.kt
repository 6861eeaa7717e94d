/*
 * Checks how ImagePickerState derives its selected images from the loaded media list and the
 * selected ids.
 */
package app.imagepicker.state

import android.net.Uri
import app.async2.AsyncOk
import com.dranovel.docscanner.domain.mediadatabase.MediaImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImagePickerStateTest {

    /**
     * The content URI embeds the id, so each image gets its own URI.
     */
    private fun image(id: Long) = MediaImage(id, 1L, "Camera", Uri.parse("content://media/external/images/media/$id"), 1000L - id)

    @Test
    fun selectionKeepsItsOrderAndSkipsImagesNotLoaded() {
        // Selected ids 3, 9 and 1 are checked against loaded images 1, 2 and 3.
        val state = ImagePickerState(
            mediaImagesResult = AsyncOk(listOf(image(1), image(2), image(3))),
            selectedItemIds = listOf(3L, 9L, 1L),
        )
        // selectedImages follows selection order and drops 9, which was not loaded, giving 3 then
        // 1. selectedImage is the first of these, 3.
        assertEquals(listOf(3L, 1L), state.selectedImages.map { it.id })
        assertEquals(3L, state.selectedImage?.id)
        assertTrue(state.isAnySelected)

        // With no media result, mediaImages is empty and selectedImage is null even though an id
        // is selected.
        val nothingLoaded = ImagePickerState(selectedItemIds = listOf(9L))
        assertTrue(nothingLoaded.mediaImages.isEmpty())
        assertNull(nothingLoaded.selectedImage)
        assertFalse(ImagePickerState().isAnySelected)
    }
}
