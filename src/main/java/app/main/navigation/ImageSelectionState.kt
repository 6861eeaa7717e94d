package app.main.navigation

import android.net.Uri
import com.airbnb.mvrx.MavericksState
import com.dranovel.docscanner.domain.document.EntityId
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * MainViewModel's state: the selection of the tab screens (isVisible while selection mode is on),
 * the delete in progress, and images sent to the app waiting to be imported.
 */
data class ImageSelectionState(
    val isLoading: Boolean = false,
    val isDeleting: Boolean = false,
    val selectedEntityIds: PersistentList<EntityId> = persistentListOf(),
    val selectedPageIds: PersistentList<Long> = persistentListOf(),
    val isVisible: Boolean = false,
    val isScanningImages: Boolean = false,
    val pendingImportRequest: List<Uri>? = null,
) : MavericksState
