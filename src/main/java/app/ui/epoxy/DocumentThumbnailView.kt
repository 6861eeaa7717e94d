/*
 * Selectable grid card that loads a document's thumbnail, rotated and then center-cropped, and
 * reports taps on the card to a listener. setDocument starts the image load at once and stores the
 * document that taps deliver; clearDocument removes both, leaving taps ignored.
 */
package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.image2.ImageStoreGlideHelper
import app.databinding.ThumbnailCardBinding
import app.ui.layoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.Rotate
import com.dranovel.docscanner.domain.document.Document
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import transform.LongKey

class DocumentThumbnailView @JvmOverloads constructor(
  context: Context
) : FrameLayout(context), KoinComponent {
  private val binding: ThumbnailCardBinding =
    ThumbnailCardBinding.inflate(layoutInflater, this)

  private val glide: RequestManager? by lazy { Glide.with(context) }

  private val imageStoreGlideHelper: ImageStoreGlideHelper by inject()

  var eventListener: DocumentClickListener? = null

  private var document: Document? = null

  init {
    binding.card.setOnClickListener {
      // Taps before setDocument or after clearDocument are ignored.
      if (document != null) {
        eventListener?.onDocumentClick(document!!)
      }
    }
  }

  fun setDocument(document: Document) {
    // Rotation runs before CenterCrop so the crop fits the upright image; the thumbnailVersion key
    // makes a changed version bypass the cached bitmap.
    glide
      ?.load(imageStoreGlideHelper.forDocument(document))
      ?.transform(
        MultiTransformation(Rotate(document.thumbnailRotation.degrees), CenterCrop())
      )
      ?.signature(LongKey(document.thumbnailVersion))
      ?.into(binding.image)
    this.document = document
  }

  fun clearDocument() {
    document = null
    glide?.clear(binding.image)
  }

  fun setIsSelected(isSelected: Boolean) {
    // Selection sets the activated state and shows the check mark and overlay together.
    isActivated = isSelected
    binding.checkView.isVisible = isSelected
    binding.overlayView.isVisible = isSelected
  }

  interface DocumentClickListener {
    fun onDocumentClick(page: Document)
  }
}
