/*
 * Runs the screen for placing saved signatures on one page image and saving the result. The view
 * model is scoped to the activity. The fragment loads the page's processed image into the editor
 * view and keeps the editor's signature objects in step with that state. It also rebuilds the
 * signature list from the state on every invalidate. Tapping a list item places or deletes a
 * signature, and the add button opens the signature pad, whose result comes back through the
 * fragment result key registered in onCreate. The editor's matrix is stored on pause and
 * lastImageMatrix is applied once the image loads. Every exit path goes through confirmExit.
 */
package com.dranovel.docscanner.ui.signatureeditor

import app.analytics.Events
import android.graphics.Matrix
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dranovel.docscanner.R
import com.dranovel.docscanner.databinding.FragmentSignatureEditorBinding
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.signatureeditor.signatureeditorview.SignatureEditorView
import app.features.showConfirmDialog
import app.features.showDomainErrorFromFragment
import app.image.UriLoader
import app.signature.editor.SignatureEditorViewListener
import app.signature.editor.SignatureEditorViewSync
import app.signature.editor.SignatureListBuilder
import app.ui.launchInRepeatOnLifecycle
import app.ui.navigateSafe
import app.ui.navigateUpSafe
import app.util4.NotFoundError
import backpress.BackPressHandler
import app.util4.ImageLoadFailed as ImageLoadError
import kotlinx.coroutines.flow.receiveAsFlow
import insets.doOnApplyWindowInsets
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.signature.UserSignature
import app.signature.editor.SignatureEditorState
import app.ui.epoxy.UserSignatureItemView
import app.workbench2.WorkbenchItemImageUseCase

class SignatureEditorFragment :
  BaseAppFragment<FragmentSignatureEditorBinding>(
    FragmentSignatureEditorBinding::inflate,
  ),
  AppMavericksView,
  BackPressHandler {

  /**
   * createFromParcel must read the fields in the same order writeToParcel writes them. A missing
   * parcelable or string throws on the non-null assertion instead of producing a partial
   * Arguments.
   */
  data class Arguments(
    val transitionOptions: TransitionOptions,
    val workspaceId: String,
    val itemId: Long,
  ) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
      dest: Parcel,
      flags: Int,
    ) = dest.run {
      writeParcelable(transitionOptions, flags)
      writeString(workspaceId)
      writeLong(itemId)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<Arguments> {
      override fun createFromParcel(parcel: Parcel): Arguments {
        return with(parcel) {
          Arguments(
            transitionOptions =
              readParcelable<TransitionOptions>(Arguments::class.java.classLoader)!!,
            workspaceId = readString()!!,
            itemId = readLong(),
          )
        }
      }

      override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
    }
  }

  private val args: Arguments by args()

  /**
   * Scoped to the activity, so state such as the stored matrix and dirty flag outlives this
   * fragment's view.
   */
  val viewModel: SignatureEditorViewModel by activityViewModel()

  private val workbenchItemImageUseCase: WorkbenchItemImageUseCase by inject()

  private val imageLoader: UriLoader by inject()

  /**
   * Each build takes a fresh state snapshot, so the list always reflects the state at the moment
   * invalidate requests a rebuild.
   */
  private val controller: MavericksEpoxyController by lazy {
    MavericksEpoxyController { SignatureListBuilder(this@SignatureEditorFragment).invoke(this, withState(viewModel) { it }) }
  }

  @JvmField
  val signaturePadListener =
    object : UserSignatureItemView.UserSignatureItemListener {
      override fun onClick(userSignature: UserSignature) {
        Events.SignEditorEvents
          .click("placeSign")
          .send()
        viewModel.createSignatureObject(userSignature)
      }

      override fun onRemoveClick(userSignature: UserSignature) {
        Events.SignEditorEvents
          .click("deleteSign")
          .send()
        // The signature is deleted only from the positive button. The negative button and
        // dismissing the dialog leave it in place.
        MaterialAlertDialogBuilder(
          requireContext(),
          R.style.Theme_DocScanner_AlertDialogStyle,
        )
          .setTitle(R.string.signPad_deleteSignDialog_title)
          .setMessage(R.string.signPad_deleteSignDialog_description)
          .setPositiveButton(R.string.yesButton) { _, _ ->
            viewModel.deleteUserSignature(userSignature.id)
          }
          .setNegativeButton(R.string.noButton) { _, _ -> }
          .create()
          .show()
      }
    }

  /**
   * Mavericks calls this on state changes, and the only reaction here is to rebuild the list
   * models.
   */
  override fun invalidate() {
    controller.requestModelBuild()
  }

  /**
   * Always consumes the back press, so leaving happens only through confirmExit, possibly after a
   * dialog.
   */
  override fun onBackPressed(): Boolean {
    confirmExit()
    return true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    args.transitionOptions.applyTransition(this)

    // This key must match the one handed to SignaturePadFragment.Arguments in the add button
    // handler, or the pad's result never arrives.
    setFragmentResultListener("signatureEditor_padResult", ::onSignaturePadResult)
  }

  private fun onSignaturePadResult(
    requestKey: String,
    bundle: Bundle,
  ) {
    // A bundle without a result is ignored, so nothing is added.
    val result = bundle.getParcelable<SignaturePadResult>("signaturePadResult") ?: return
    viewModel.addSignatureObject(result.userSignatureId)
  }

  override fun onDestroy() {
    super.onDestroy()
    // isRemoving is true only when the fragment is leaving for good, so the workbench survives
    // configuration changes.
    if (isRemoving) {
      viewModel.tryCleanupWorkbench()
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    // Without a page there is nothing to edit. The error is shown, the exit is started, and the
    // return skips all view setup and listeners.
    if (viewModel.page == null) {
      showDomainErrorFromFragment(NotFoundError)
      confirmExit()
      return
    }

    with(binding) {
      bottomContainer.doOnApplyWindowInsets { v, insets ->
        v.updatePadding(bottom = insets.systemWindowInsetBottom)
      }
    }

    viewModel.onEach(SignatureEditorState::isSaving) { isSaving ->
      binding.progressBar.isVisible = isSaving
    }

    with(binding) {
      toolbar.setNavigationOnClickListener {
        confirmExit()
      }
    }

    val workbench = viewModel.page
    if (workbench != null) {
      // The stored matrix is read now, before the image load starts, so it is the one saved by an
      // earlier onPause.
      val imageMatrix = withState(viewModel) { it.lastImageMatrix }

      // Load the page image (cropped and filtered) into the editor, turned as the page is.
      viewLifecycleOwner.lifecycleScope.launch {
        // The processed item is closed by use once its bitmap is loaded. A null from either step
        // shows the load error and exits.
        val bitmap = workbenchItemImageUseCase.processItem(workbench)()?.use { imageLoader.loadBitmap(it.uri, null)() }
          ?: return@launch run { showDomainErrorFromFragment(ImageLoadError); confirmExit() }
        // Rotation, then bitmap, then the stored matrix are applied to the editor in that order.
        // The view model then gets the loaded bitmap's width and height.
        binding.signatureEditorView.rotateTo(workbench.rotation.value.degrees.toFloat(), false)
        binding.signatureEditorView.setImageBitmap(bitmap)
        imageMatrix?.let { binding.signatureEditorView.setSuppMatrix(it) }
        viewModel.setBaseImageSize(bitmap.width, bitmap.height)
      }

      // Runs the sync whenever the object list or the selected id changes, passing both current
      // values.
      viewModel.onEach(
        SignatureEditorState::signatureObjects,
        SignatureEditorState::selectedSignatureObjectId,
      ) { signatureObjects, selectedSignatureObjectId ->
        SignatureEditorViewSync(this@SignatureEditorFragment).invoke(signatureObjects, selectedSignatureObjectId)
      }

      // Editor gestures are reported back through this listener, which holds a reference to the
      // fragment.
      binding.signatureEditorView.eventListener = SignatureEditorViewListener(this@SignatureEditorFragment)
    }

    with(binding.epoxyRecyclerView) {
      setControllerAndBuildModels(controller)
    }

    // Scroll the signature list back to the start when a signature is added.
    var previousCount: Int? = null
    viewModel.stateFlow
      .map { it.userSignaturesAsync()?.size ?: 0 }
      .distinctUntilChanged()
      .map { current -> (previousCount.let { it != null && current > it }).also { previousCount = current } }
      .debounce(100)
      .onEach { added ->
        if (added) {
          binding.epoxyRecyclerView.scrollToPosition(0)
        }
      }
      .let { launchInRepeatOnLifecycle(it, viewLifecycleOwner, Lifecycle.State.STARTED) }

    with(binding.addSignatureButton) {
      setOnClickListener {
        Events.SignEditorEvents.click("addSign").send()
        // The pad reports its result under the key onCreate listens on.
        val transition = TransitionOptions.SharedAxis(1, false)
        // The exit transition is set on this fragment before navigating so that it plays when the
        // pad opens.
        transition.applyExitTransition(this@SignatureEditorFragment)
        navigateSafe(ActionSignatureEditorToSignaturePadDirections(SignaturePadFragment.Arguments(transition, "signatureEditor_padResult")))
      }
    }

    with(binding.saveButton) {
      setOnClickListener {
        viewModel.save()
      }
    }

    // Events handling
    viewModel.events.receiveAsFlow()
      .onEach { effect ->
        when (effect) {
          is SignatureEditorViewModel.SignatureEditorEvent.OnFinishedEdit -> navigateUpSafe()
          is SignatureEditorViewModel.SignatureEditorEvent.ShowError -> showDomainErrorFromFragment(effect.error)
        }
      }
      .let { launchInRepeatOnLifecycle(it, viewLifecycleOwner, Lifecycle.State.STARTED) }
  }

  override fun onPause() {
    super.onPause()

    // Copies the editor's current supplementary matrix so the zoom and pan can be restored when
    // the view is next created.
    val imageMatrix = Matrix()
    binding.signatureEditorView.attacher.getSuppMatrix(imageMatrix)
    viewModel.saveImageMatrix(imageMatrix)
  }

  override fun onDestroyView() {
    with(binding.signatureEditorView) {
      // Cached bitmaps are recycled and then dropped from the cache, so no recycled bitmap is left
      // to be drawn.
      bitmapCache.values.forEach { it.recycle() }
      bitmapCache.clear()
    }
    super.onDestroyView()
  }

  fun confirmExit() {
    // Asks for confirmation only when the state is dirty. Otherwise the fragment navigates up at
    // once.
    if (withState(viewModel) { it.isDirty }) {
      requireActivity().showConfirmDialog {
          navigateUpSafe()
      }
    } else {
      navigateUpSafe()
    }
  }
}
