/*
 * Launches two independent collectors in the given scope, pushing crop points to the scan preview
 * and showing each received error through the fragment.
 */
package app.camera

import app.features.showDomainErrorFromFragment
import com.dranovel.docscanner.ui.camera.CameraFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ScanPreviewCollector(private val fragment: CameraFragment) {

  suspend operator fun invoke(coroutineScope: CoroutineScope) {
    // invoke returns right after launching; both collectors run until their flows end or the scope
    // is cancelled.
    coroutineScope.launch {
      fragment.cropPointsChannel.collectLatest {
        fragment.binding.scanPreviewView.setCropPoints(it)
      }
    }

    coroutineScope.launch {
      fragment.errorChannel.receiveAsFlow().collectLatest {
        showDomainErrorFromFragment(fragment, it)
      }
    }
  }
}
