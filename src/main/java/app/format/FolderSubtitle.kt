package app.format

import android.content.res.Resources
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.Folder

/** What a folder holds, e.g. "2 folders, 5 documents"; only documents when it has no subfolders. */
fun Folder.toSubtitle(resources: Resources): String {
    val documents = resources.getQuantityString(R.plurals.documents, childDocumentCount, childDocumentCount)
    if (childFolderCount == 0) return documents
    return resources.getQuantityString(R.plurals.folders, childFolderCount, childFolderCount) + ", " + documents
}
