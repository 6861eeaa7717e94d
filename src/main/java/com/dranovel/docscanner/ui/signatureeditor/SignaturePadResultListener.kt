/*
 * Handles colours the user picks by recording each as a custom colour and setting it as the pen
 * colour. Changes not made by the user are ignored.
 */
package com.dranovel.docscanner.ui.signatureeditor

import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

class SignaturePadResultListener(val fragment: SignaturePadFragment) : ColorEnvelopeListener {

	override fun onColorSelected(envelope: ColorEnvelope, fromUser: Boolean) {
		if (fromUser) {
			val color = envelope.color
			fragment.viewModel.onCustomColorPicked(color)
			fragment.viewModel.handleAction(SignaturePadAction.SetPenColor(color))
		}
	}
}
