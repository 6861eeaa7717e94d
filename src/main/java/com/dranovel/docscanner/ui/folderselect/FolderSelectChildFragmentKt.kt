/*
 * Creates a FolderSelectChildFragment and stores its optional folder and its depth in the
 * fragment's arguments as Mavericks args.
 */
package com.dranovel.docscanner.ui.folderselect

import com.airbnb.mvrx.asMavericksArgs
import com.dranovel.docscanner.domain.document.Folder

fun newInstance(folder: Folder?, folderDepth: Int): FolderSelectChildFragment {
    val fragment = FolderSelectChildFragment()
    fragment.arguments = FolderSelectChildFragment.Arguments(folder, folderDepth).asMavericksArgs()
    return fragment
}
