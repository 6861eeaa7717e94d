package app.ui.binding

import android.view.View
import app.databinding.PagerScreenBinding
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment

internal class ViewModeVisibilityCoroutine(val fragment: DocumentEditFragment) : suspend (Boolean) -> Unit {
  override suspend fun invoke(isVisible: Boolean) {
    val binding: PagerScreenBinding = DocumentEditFragment.requireBinding(fragment)
    // INVISIBLE keeps the container's space, unlike GONE, so the layout does not shift.
    binding.viewModeActionContainer.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
  }
}
