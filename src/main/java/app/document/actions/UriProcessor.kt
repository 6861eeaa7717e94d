package app.document.actions

import android.net.Uri
import java.io.IOException

interface UriProcessor {
    @Throws(IOException::class)
    suspend fun resolveUri(folderRenameViewModel: FolderRenameViewModel, contentUri: Uri): String?
}
