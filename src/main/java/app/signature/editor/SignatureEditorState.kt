/*
 * Holds the signature editor's immutable Mavericks state. Only fields marked PersistState are kept
 * across state restoration, so the matrix, signatures, dirty flag and saving flag return to their
 * defaults.
 */
package app.signature.editor

import android.graphics.Matrix
import app.async2.AsyncEmpty
import app.async2.ValueSupplier
import app.signature.UserSignature
import app.util4.ResourceId
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.dranovel.docscanner.domain.document.SignatureObject

/**
 * The base image size stays 0 until BaseSizeReducer copies in real values.
 */
data class SignatureEditorState(
    val isDirty: Boolean = false,
    @PersistState val baseImageWidth: Int = 0,
    @PersistState val baseImageHeight: Int = 0,
    val lastImageMatrix: Matrix? = null,
    val userSignaturesAsync: ValueSupplier<List<UserSignature>, ResourceId> = AsyncEmpty,
    @PersistState val signatureObjects: List<SignatureObject>? = null,
    @PersistState val selectedSignatureObjectId: String? = null,
    val isSaving: Boolean = false
) : MavericksState
