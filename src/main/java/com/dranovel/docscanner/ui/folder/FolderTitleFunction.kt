/*
 * Casts source's result to String on every call; null or any other type throws.
 */
package com.dranovel.docscanner.ui.folder

class FolderTitleFunction(private val source: () -> Any?) : () -> String {
    override fun invoke(): String {
        return source.invoke() as String
    }
}
