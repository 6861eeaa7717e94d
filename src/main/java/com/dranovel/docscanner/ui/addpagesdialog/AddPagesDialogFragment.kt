package com.dranovel.docscanner.ui.addpagesdialog

import android.os.Parcelable
import androidx.annotation.StringRes
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.shared.EpoxyBottomSheetDialogFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import epoxyutil.simpleController
import kotlinx.parcelize.Parcelize

class AddPagesDialogFragment : EpoxyBottomSheetDialogFragment() {

  companion object {
    /**
     * The title goes into the arguments bundle rather than a field, so it is restored when the
     * fragment is recreated.
     */
    fun newInstance(@StringRes titleResId: Int): AddPagesDialogFragment =
      AddPagesDialogFragment().apply { arguments = Arguments(titleResId).asMavericksArgs() }
  }

  @Parcelize
  data class Arguments(
    @StringRes val titleResId: Int
  ) : Parcelable

  enum class Source {
    Camera, Gallery
  }

  interface Listener {
    fun onSourceSelected(source: Source)
  }

  private val args: Arguments by args()

  override fun createEpoxyController(): MavericksEpoxyController = simpleController(this) {
    // The host (parent fragment or activity) receives the chosen source.
    val listener = (parentFragment ?: activity) as? Listener

    addPagesDialogHeader {
      // Epoxy ids must be unique and stable across rebuilds. These literal ids keep the header and
      // the two items distinct.
      id("header")
      titleResId(args.titleResId)
    }

    addPagesDialogItem {
      id("camera")
      imageResId(R.drawable.addpagesdialog_item_icon_camera)
      titleResId(R.string.addpagesdialog_item_camera_title)
      onClick { _ -> listener?.onSourceSelected(Source.Camera) }
    }

    addPagesDialogItem {
      id("gallery")
      imageResId(R.drawable.addpagesdialog_item_icon_gallery)
      titleResId(R.string.addpagesdialog_item_gallery_title)
      onClick { _ -> listener?.onSourceSelected(Source.Gallery) }
    }
  }
}
