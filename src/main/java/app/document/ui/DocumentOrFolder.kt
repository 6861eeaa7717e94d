/*
 * Lets one list hold documents and folders; a `when` over it must handle both subclasses.
 */
package app.document.ui

import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.Folder

sealed class DocumentOrFolder {
    class DocumentItem(val document: Document) : DocumentOrFolder()
    class FolderItem(val folder: Folder) : DocumentOrFolder()
}
