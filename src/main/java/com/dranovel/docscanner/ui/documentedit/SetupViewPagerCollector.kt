/*
 * Pushes each new page list into the edit fragment's pager adapter. It does nothing when the
 * adapter is null or already holds an equal list.
 */
package com.dranovel.docscanner.ui.documentedit

import com.dranovel.docscanner.domain.document.DocumentPage
import logging.AppLog

class SetupViewPagerCollector(private val fragment: DocumentEditFragment) :
    suspend (List<DocumentPage>) -> Unit {
    override suspend fun invoke(pages: List<DocumentPage>) {
        AppLog.log("updateViewPager")
        fragment.pageAdapter?.let { adapter ->
            if (adapter.pages == pages) return@let
            adapter.pages = pages
            // No diff is computed, so every change redraws all pages.
            adapter.notifyDataSetChanged()
        }
    }
}
