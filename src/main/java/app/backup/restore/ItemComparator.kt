/*
 * Orders backup document pages by ascending order value; both arguments are cast to
 * BackupDocumentPage first.
 */
package app.backup.restore

import app.backup2.BackupDocumentPage

class ItemComparator: java.util.Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int {
        val p1 = left as BackupDocumentPage
        val p2 = right as BackupDocumentPage
        return compareValues(p1.order, p2.order)
    }
}
