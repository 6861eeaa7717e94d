/*
 * Builds a tag from the item fragment's page id. For example, page 7 gives "document_edit_item_7".
 */
package com.dranovel.docscanner.ui.documentedit

class ItemTagLambda(private val fragment: DocumentEditItemFragment) : () -> String {
    override fun invoke(): String {
        return "document_edit_item_${DocumentEditItemFragment.getArgs(fragment).pageId}"
    }
}
