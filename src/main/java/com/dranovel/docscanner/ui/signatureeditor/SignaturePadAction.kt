package com.dranovel.docscanner.ui.signatureeditor

/**
 * What the signature pad screen asks its view model to do.
 */
sealed class SignaturePadAction {
    class SetPenColor(val color: Int) : SignaturePadAction()
}
