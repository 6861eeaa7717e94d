/*
 * Runs one of five callbacks behind a single function type, picking the body by kind, with
 * captured holding the per-kind value (a fragment, page size, name or supplier) and p1 the
 * incoming argument. Kinds 0 and 2 act on a fragment and return Unit. Kinds 1, 3 and every other
 * kind return a copied state with one field replaced. If captured or p1 does not match the kind,
 * the cast throws ClassCastException.
 */
package app.ui.handlers

import android.net.Uri
import app.async2.ValueSupplier
import settings.AppConfig
import app.model.PageSize
import app.ui.util.FragmentExtensions
import com.dranovel.docscanner.ui.document.DocumentFragment
import com.dranovel.docscanner.ui.documentprops.DocumentPropsState
import com.dranovel.docscanner.ui.documents.DocumentsFragment
import app.documentsui.DocumentsState
import com.dranovel.docscanner.ui.foldercreate.FolderCreateState
import app.folderselect.FolderSelectChildState
import com.dranovel.docscanner.ui.main.MainActivity

internal class ActionHandler(private val captured: Any?, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val c1 = captured
        return when (kind) {
            0 -> {
                val uris = p1 as List<Uri>
                val fragment = c1 as DocumentFragment
                // The activity controller is attached only when the config flag is on and a
                // MainActivity is found for the fragment; otherwise this step is skipped.
                if (AppConfig.isEnabled()) {
                    val activity: MainActivity? = FragmentExtensions.findMainActivity(fragment)
                    if (activity != null) {
                        activity.activityController().attach(fragment.requireActivity())
                    }
                }
                val viewModel = fragment.viewModel
                // The uris and the view model are wrapped in PendingApprovalHandler and handed to
                // setState.
                viewModel.setState(PendingApprovalHandler(uris, viewModel))
                Unit
            }
            1 -> (p1 as DocumentPropsState).copy(isDirty = true, pageSize = c1 as PageSize)
            2 -> {
                val state = p1 as DocumentsState
                val fragment = c1 as DocumentsFragment
                // Models are rebuilt before the new selection is pushed to the fragment.
                fragment.epoxyController.requestModelBuild()
                fragment.setSelectedItemIds(state.selectedItems)
                Unit
            }
            3 -> (p1 as FolderCreateState).copy(name = c1 as String)
            else -> (p1 as FolderSelectChildState).copy(documentsResult = c1 as ValueSupplier)
        }
    }
}
