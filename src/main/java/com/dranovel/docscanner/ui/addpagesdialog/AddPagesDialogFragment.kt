/*
 * A bottom sheet that lets the user choose Camera or Gallery as the source of new pages, with a
 * title passed in through Mavericks arguments. The controller builds a header and two item models,
 * and a tap on an item dismisses the sheet and reports the choice to the hosting fragment or
 * activity through Listener.
 */
package com.dranovel.docscanner.ui.addpagesdialog

import android.os.Parcelable
import androidx.annotation.StringRes
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.shared.EpoxyBottomSheetDialogFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import android.view.View
import app.ui.epoxy.BottomSheetHeaderModel
import app.ui.epoxy.BottomSheetItemModel
import kotlinx.parcelize.Parcelize

class AddPagesDialogFragment : EpoxyBottomSheetDialogFragment() {

  companion object {
    /**
     * Use this factory so the arguments hold an Arguments value, which the args delegate below
     * reads back.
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

  /**
   * Reads the Arguments bundled by newInstance from this fragment's arguments.
   */
  private val args: Arguments by args()

  override fun createController(): MavericksEpoxyController = MavericksEpoxyController {
    // The host (parent fragment or activity) receives the chosen source.
    val listener = (parentFragment ?: activity) as? Listener

    BottomSheetHeaderModel().apply {
      id("header")
      assignedFlags.set(1)
      title.setValue(args.titleResId)
      onCloseClick = View.OnClickListener { dismiss() }
    }.addTo(this)

    BottomSheetItemModel().apply {
      id("camera")
      setIconResource(R.drawable.addpagesdialog_item_icon_camera)
      setTitleRes(R.string.addpagesdialog_item_camera_title)
      // dismissAllowingStateLoss lets the sheet close even after the host has saved its state, and
      // the listener is then told which source was chosen.
      setOnClick { _ -> dismissAllowingStateLoss(); listener?.onSourceSelected(Source.Camera) }
    }.addTo(this)

    BottomSheetItemModel().apply {
      id("gallery")
      setIconResource(R.drawable.addpagesdialog_item_icon_gallery)
      setTitleRes(R.string.addpagesdialog_item_gallery_title)
      setOnClick { _ -> dismissAllowingStateLoss(); listener?.onSourceSelected(Source.Gallery) }
    }.addTo(this)
  }
}
