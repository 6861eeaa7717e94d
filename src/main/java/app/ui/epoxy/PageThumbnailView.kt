/*
 * Selectable grid card that loads a document page's image, rotated by the page's rotation and then
 * center-cropped, and reports taps to a listener. setPage starts the load and stores the page that
 * taps deliver; clearPage cancels the image and drops the page so taps are ignored.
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
import com.dranovel.docscanner.domain.document.DocumentPage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import transform.ValueKey

class PageThumbnailView @JvmOverloads constructor(
  context: Context
) : FrameLayout(context), KoinComponent {
  private val binding: ThumbnailCardBinding =
    ThumbnailCardBinding.inflate(layoutInflater, this)

  private val glide: RequestManager? by lazy { Glide.with(context) }

  private val imageStoreGlideHelper: ImageStoreGlideHelper by inject()

  var eventListener: PageClickListener? = null

  private var page: DocumentPage? = null

  init {
    // Taps with no stored page do nothing.
    binding.card.setOnClickListener { page?.let { eventListener?.onPageClick(it) } }
  }

  fun setPage(page: DocumentPage) {
    // ValueKey of updatedAt joins Glide's cache key, so a page updated since loads a
    // fresh bitmap rather than a cached one.
    glide
      ?.load(imageStoreGlideHelper.forPage(page))
      ?.transform(
        MultiTransformation(Rotate(page.property.rotation.degrees), CenterCrop())
      )
      ?.signature(ValueKey(page.updatedAt))
      ?.into(binding.image)
    this.page = page
  }

  /**
   * Clearing cancels any pending load into the image view, so a recycled card shows no stale page.
   */
  fun clearPage() {
    page = null
    glide?.clear(binding.image)
  }

  fun setIsSelected(isSelected: Boolean) {
    // Selection sets the activated state and shows the check mark and overlay together.
    isActivated = isSelected
    binding.checkView.isVisible = isSelected
    binding.overlayView.isVisible = isSelected
  }

  interface PageClickListener {
    fun onPageClick(page: DocumentPage)
  }
}
