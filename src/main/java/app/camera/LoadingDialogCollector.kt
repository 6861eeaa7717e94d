/*
 * Forwards each loading flag to the fragment's showInChildFragment, which receives both true and
 * false values.
 */
package app.camera

import com.dranovel.docscanner.ui.camera.CameraFragment
import com.dranovel.docscanner.ui.loadingdialog.showInChildFragment

class LoadingDialogCollector(private val fragment: CameraFragment) {

  suspend operator fun invoke(it: Boolean) {
    fragment.showInChildFragment(it)
  }
}
