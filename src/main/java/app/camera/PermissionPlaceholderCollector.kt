package app.camera

import androidx.core.view.isVisible
import com.dranovel.docscanner.ui.camera.CameraFragment

class PermissionPlaceholderCollector(private val fragment: CameraFragment) {

  operator suspend fun invoke(hasPermission: Boolean?) {
    // Only an explicit denial shows the placeholder; an unknown state keeps the bottom bar.
    val showPlaceholder = hasPermission == false
    // Placeholder and bottom bar are set oppositely, so exactly one is ever visible.
    fragment.binding.stubView.isVisible = showPlaceholder
    fragment.binding.bottomBar.isVisible = !showPlaceholder
  }
}
