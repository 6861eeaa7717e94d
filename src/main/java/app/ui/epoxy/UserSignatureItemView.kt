/*
 * A tile showing one user signature image with a remove button. `setUserSignature` records the
 * signature and cancels any earlier load. It then looks up the image file on the IO dispatcher
 * and, back on the main thread, loads it with Glide or clears the image when no file exists. Tile
 * and remove taps report the recorded signature. `clear` cancels the load, drops the signature and
 * releases the image.
 */
package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.databinding.ImageItemBinding
import app.signature.UserSignature
import app.signature2.SignatureImageStoreHolder
import app.transition.cornersTransform
import app.ui.layoutInflater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserSignatureItemView(
  context: Context,
) : FrameLayout(
  context,
), KoinComponent {
  private val getUserSignatureImageFileUseCase: SignatureImageStoreHolder by inject()

  interface UserSignatureItemListener {
    fun onClick(userSignature: UserSignature)

    fun onRemoveClick(userSignature: UserSignature)
  }

  var eventListener: UserSignatureItemListener? = null

  private val binding =
    ImageItemBinding.inflate(
      this.layoutInflater,
      this,
      true,
    )

  private val glide by lazy { context.getGlideOrNull() }

  /**
   * Main-thread scope, so Glide calls after the IO lookup run on the UI thread.
   */
  private val scope = MainScope()

  private var userSignature: UserSignature? = null
  private var loadJob: Job? = null

  init {
    binding.frameContent.setOnClickListener {
      userSignature?.let { eventListener?.onClick(it) }
    }
    binding.removeButton.setOnClickListener {
      userSignature?.let { eventListener?.onRemoveClick(it) }
    }
  }

  fun clear() {
    userSignature = null
    // Cancelling here stops a pending lookup from drawing into a view that has been cleared or
    // recycled.
    loadJob?.cancel(null)
    loadJob = null
    glide?.clear(binding.shapeImage)
  }

  fun setIsEnabled(value: Boolean) {
    binding.root.isEnabled = value
  }

  fun setUserSignature(
    userSignature: UserSignature,
  ) {
    this.userSignature = userSignature

    // Cancelling the earlier job keeps a slow lookup for a previous signature from overwriting
    // this one's image.
    loadJob?.cancel()
    loadJob = null
    loadJob =
      scope.launch {
        val imageFile =
          withContext(Dispatchers.IO) {
            getUserSignatureImageFileUseCase.signatureImageStore.getImageFile(userSignature.id)
          }
        glide?.let { glide ->
          when {
            // The file is read with no Glide disk cache and with corner rounding of 200; a null
            // file clears the image instead.
            imageFile != null ->
              glide
                .load(imageFile)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(cornersTransform(200))
                .into(binding.shapeImage)
            else -> glide.clear(binding.shapeImage)
          }
        }
      }
  }
}
