package app.folder

import android.content.res.Resources
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.Folder

object FolderNames {
    /** A folder row's subtitle: how many folders and documents it holds, e.g. "2 folders, 3 documents". */
    fun format(folder: Folder, resources: Resources): String =
        resources.getQuantityString(R.plurals.folders, folder.childFolderCount, folder.childFolderCount) + ", " +
            resources.getQuantityString(R.plurals.documents, folder.childDocumentCount, folder.childDocumentCount)
}
