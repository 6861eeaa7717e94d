/*
 * On each emitted folder list, asks the fragment's controller to rebuild its models, then collects
 * models from that controller through a BreadcrumbsModelBuilder made with the fragment and 0.
 */
package app.folderselect

import app.epoxyutil.collectModels
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.folderselect.FolderSelectFragment

internal class BreadcrumbsCollector(
    private val fragment: FolderSelectFragment,
) {
    suspend fun emit(folders: List<Folder?>) {
        fragment.controllerLazy
            .value
            .requestModelBuild()
        collectModels(fragment.controllerLazy.value, BreadcrumbsModelBuilder(fragment, 0))
    }
}
