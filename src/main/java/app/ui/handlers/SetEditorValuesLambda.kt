/*
 * Function object whose kind selects either a state copy or editor setup. Kinds 0 and 1 store the
 * captured async value into a DocumentState or a SignatureEditorState; any other kind treats value
 * as the adjustment dialog fragment and p1 as the image editor state, and answers Unit.
 */
package app.ui.handlers

import app.async2.ValueSupplier
import app.imageeditor.BrightnessChangeListener
import app.imageeditor.BrightnessProperty
import app.imageeditor.BrightnessTextUpdater
import app.imageeditor.ContrastChangeListener
import app.imageeditor.ContrastProperty
import app.imageeditor.ContrastTextUpdater
import app.imageeditor.ImageEditorState
import app.imageeditor.SharpnessChangeListener
import app.imageeditor.SharpnessProperty
import app.imageeditor.SharpnessTextUpdater
import app.signature.editor.SignatureEditorState
import app.util4.ResourceId
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.signature.UserSignature
import com.dranovel.docscanner.ui.imageeditor.ImageEditorAdjustmentDialogFragment

class SetEditorValuesLambda(private val value : Any?, private val kind : Int) : Function1<Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    when(kind) {
      0 -> return (p1 as DocumentState).copy(pagesResult = value as ValueSupplier<List<DocumentPage>, DocumentRepository.Error>)
      1 -> return (p1 as SignatureEditorState).copy(userSignaturesAsync = value as ValueSupplier<List<UserSignature>, ResourceId>)
      else -> {
        val state = p1 as ImageEditorState
        val fragment = value as ImageEditorAdjustmentDialogFragment
        // Slider positions are copied from the current state first; the text updaters and change
        // listeners are attached only afterwards.
        with(state) {
          fragment.binding.sliderOne.setValue(brightness)
          fragment.binding.sliderTwo.setValue(contrast)
          fragment.binding.sliderThree.setValue(sharpness)
        }

        // Each property is passed together with the updater for the same adjustment, in
        // brightness, contrast, sharpness order.
        fragment.e(fragment.parentViewModel, BrightnessProperty, BrightnessTextUpdater(fragment))
        fragment.e(fragment.parentViewModel, ContrastProperty, ContrastTextUpdater(fragment))
        fragment.e(fragment.parentViewModel, SharpnessProperty, SharpnessTextUpdater(fragment))

        // Sliders one to three are matched in turn to the brightness, contrast and sharpness
        // listeners, the same order as the values set above.
        fragment.binding.sliderOne.a(BrightnessChangeListener(fragment))
        fragment.binding.sliderTwo.a(ContrastChangeListener(fragment))
        fragment.binding.sliderThree.a(SharpnessChangeListener(fragment))

        return Unit
      }
    }
  }
}
