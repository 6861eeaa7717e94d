/*
 * Shows the view-mode action container for true and makes it INVISIBLE for false; INVISIBLE keeps
 * the container's layout space, unlike GONE.
 */
package app.ui.binding

import android.view.View
import com.dranovel.docscanner.databinding.FragmentDocumentEditBinding
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment

internal class ViewModeVisibilityCoroutine(val fragment: DocumentEditFragment) : suspend (Boolean) -> Unit {
  override suspend fun invoke(isVisible: Boolean) {
    val binding: FragmentDocumentEditBinding = DocumentEditFragment.requireBinding(fragment)
    binding.viewModeActionContainer.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
  }
}
