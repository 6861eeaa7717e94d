/*
 * Returns source's current result as a String, throwing when it is null or not a String.
 */
package com.dranovel.docscanner.ui.documents

class DocumentsTitleFunction(private val source: () -> Any?) : () -> String {
    override fun invoke(): String {
        return source.invoke() as String
    }
}
