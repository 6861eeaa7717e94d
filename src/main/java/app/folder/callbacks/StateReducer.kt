/*
 * Applies one of three small transformations chosen by kind, each using the receiver given at
 * construction. It can pick a view from the folder screen's binding, switch the active tab, or
 * pair a folder with its score.
 */
package app.folder.callbacks

import android.view.View
import app.databinding.MainScreenBinding2
import app.document.ui.FolderScorer
import app.main.navigation.TabHostState
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.folder.FolderFragment
import com.dranovel.docscanner.ui.main.MainTab

internal class StateReducer(
  private val receiver: Any,
  private val kind: Int
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? =
      when (kind) {
    0 -> {
        val state = p1 as app.folder.callbacks.FolderState
        val binding = (receiver as FolderFragment).binding
        // Edit mode picks the container, otherwise the add button. A missing binding gives null in
        // either case.
        val view: View? = if (state.isEditMode) (binding as MainScreenBinding2?)?.container else (binding as
            MainScreenBinding2?)?.addFab
        view
      }
    1 -> (p1 as TabHostState).copy(activeTab = receiver as MainTab)
    else -> Pair(p1 as Folder, (receiver as FolderScorer).score(p1))
  }
}
