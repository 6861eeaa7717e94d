/*
 * Builds the navigation action from the signature editor to the signature pad, putting the pad's
 * arguments into a Bundle under the key "mavericks:arg". The arguments getter checks at run time
 * whether the argument type is Parcelable, then Serializable, and throws if it is neither.
 * Equality and hashing depend only on that argument.
 */
package com.dranovel.docscanner.ui.signatureeditor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import java.io.Serializable

class ActionSignatureEditorToSignaturePadDirections(
	val mavericksArg: SignaturePadFragment.Arguments,
) : NavDirections {

	override val actionId = R.id.actionSignatureEditorFragmentToSignaturePadFragment

	@Suppress("CAST_NEVER_SUCCEEDS")
	override val arguments: Bundle
		get() {
			val result = Bundle()
			// Parcelable is checked first, so a type that implements both is stored as a
			// Parcelable.
			if (Parcelable::class.java.isAssignableFrom(SignaturePadFragment.Arguments::class.java)) {
				result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
			} else if(Serializable::class.java.isAssignableFrom(
					SignaturePadFragment.Arguments::class.java
				)
			) {
				result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
			} else {
				throw UnsupportedOperationException(
					SignaturePadFragment.Arguments::class.java
						.name + " must implement Parcelable or Serializable or must be an Enum."
				)
			}
			return result
		}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ActionSignatureEditorToSignaturePadDirections) return false

		if (this.mavericksArg != other.mavericksArg) return false

		return true
	}

	/**
	 * Matches equals, which compares only mavericksArg.
	 */
	override fun hashCode(): Int {
		return this.mavericksArg.hashCode()
	}

	override fun toString() =
		"ActionSignatureEditorFragmentToSignaturePadFragment" +
			"(mavericksArg=$mavericksArg)"

}
