/*
 * Shows one image in a zoomable subsampling view, loaded from the URI in the fragment arguments.
 * The progress bar stays visible until the view reports the image ready. The listener and image
 * are set in onViewCreated and released in onDestroyView. invalidate does nothing, so Mavericks
 * state changes never redraw this page.
 */
package com.dranovel.docscanner.ui.imageselection

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.mvrx.args
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.databinding.SubsamplingImageBinding
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import kotlinx.parcelize.Parcelize

class ImageSelectionItemFragment :
  BaseAppFragment<SubsamplingImageBinding>(ItemBindingInflater), AppMavericksView {

  private val args: Arguments by args()

  override fun invalidate() = Unit

  /**
   * onReady fires once the image can be displayed, which is when the progress bar is hidden.
   */
  private val imageEventListener = object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
    override fun onReady() {
      binding.progressBar.isVisible = false
    }
  }

  override fun onDestroyView() {
    binding.imageView.run {
      // This runs before super.onDestroyView while the binding is still reachable, and recycle
      // frees the view's decoded image data.
      setOnImageEventListener(null)
      recycle()
    }
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.imageView.run {
      // Rotates the image by its EXIF orientation tag, so camera photos show upright.
      orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF
      setOnImageEventListener(imageEventListener)
      setImage(ImageSource.uri(args.imageUri))
    }

  }

  @Parcelize
  data class Arguments(val imageUri: Uri) : Parcelable

  companion object
}
