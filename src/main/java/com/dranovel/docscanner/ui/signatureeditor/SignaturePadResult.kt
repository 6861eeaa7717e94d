/*
 * The saved signature's id, returned to the caller as a fragment result.
 */
package com.dranovel.docscanner.ui.signatureeditor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SignaturePadResult(
    val userSignatureId: String,
) : Parcelable
