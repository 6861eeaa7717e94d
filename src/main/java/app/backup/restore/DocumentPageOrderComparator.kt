/*
 * Sorts document pages in ascending order of each page's order value.
 */
package app.backup.restore

import com.dranovel.docscanner.domain.document.DocumentPage

class DocumentPageOrderComparator : Comparator<DocumentPage> {
    override fun compare(
        p0: DocumentPage,
        p1: DocumentPage,
    ): Int {
        return compareValues(p0.order, p1.order)
    }
}
