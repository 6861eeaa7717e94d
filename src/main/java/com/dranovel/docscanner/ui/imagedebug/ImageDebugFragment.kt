/*
 * A fragment that decodes the image at the URI given in its arguments and shows it in an image
 * view. Loading starts once the view is created. The stream is decoded on the IO dispatcher, and
 * the bitmap is set on the main thread.
 */
package com.dranovel.docscanner.ui.imagedebug

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.args
import com.dranovel.docscanner.databinding.FragmentImageDebugBinding
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.get
import services.AppService

class ImageDebugFragment :
  BaseAppFragment<FragmentImageDebugBinding>(FragmentImageDebugBinding::inflate) {

  @Parcelize
  data class Arguments(
    val imageUri: Uri
  ) : Parcelable

  private val dependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<AppService>()
  }

  private val args: Arguments by args()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Tied to the view lifecycle, so the coroutine is cancelled when the view is destroyed and
    // never touches a stale binding.
    viewLifecycleOwner.lifecycleScope.launch { loadBitmap() }
  }

  private suspend fun loadBitmap() {
    // Decode off the main thread, then show the result if decoding succeeded.
    val bitmap = withContext(Dispatchers.IO) {
      // openInputStream can return null, and decodeStream returns null for data it cannot decode,
      // so either case produces a null bitmap.
      requireContext().contentResolver.openInputStream(args.imageUri)?.use {
        BitmapFactory.decodeStream(it)
      }
    }
    // A null bitmap leaves the image view as it was, with no error shown.
    if (bitmap != null) {
      binding.imageView.setImageBitmap(bitmap)
    }
  }
}
