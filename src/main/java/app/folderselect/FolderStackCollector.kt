/*
 * Brings the child fragments of a folder selection fragment in line with a folder stack whose last
 * entry is the folder to show. The primary navigation child marks the child currently shown, and
 * its folderDepth argument is compared with the stack's last index to choose a first add, a clear,
 * or an ancestor, descendant or sibling switch, all in one transaction. The host's fragments map,
 * keyed by folder id, is shared state that each branch updates along with the transaction, so
 * later calls can find detached ancestors again.
 */
package app.folderselect

import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.folderselect.FolderSelectChildFragment
import com.dranovel.docscanner.ui.folderselect.FolderSelectFragment
import com.dranovel.docscanner.ui.folderselect.newInstance
import id.AppLog

@Suppress("ClassName")
class FolderStackCollector(private val fragment: FolderSelectFragment) {
    /**
     * The stack runs root first; depth is lastIndex, so [A, B] gives 1 and an empty stack gives
     * -1.
     */
    fun collect(folderStack: List<Folder>) {
        fragment.apply {
            val folderFragmentMap = fragments
            val isEmptyStack = folderStack.isEmpty()
            val currentFolder = folderStack.lastOrNull()
            val currentFolderDepth = folderStack.lastIndex
            val primaryNavFragment =
                childFragmentManager.primaryNavigationFragment as? FolderSelectChildFragment

            // Nothing to do when the shown child fragment already displays the current folder
            if (primaryNavFragment != null) {
                // The !! makes a shown child without Arguments under this key fail here.
                val shownArgs = primaryNavFragment.requireArguments()
                    .getParcelable<FolderSelectChildFragment.Arguments>("mavericks:arg")!!
                // Ids are compared, not objects; with a root child shown (null folder) and an
                // empty stack both sides are null, so nothing happens.
                if (shownArgs.folder?.id == currentFolder?.id) {
                    return
                }
            }

            // No child and root level: nothing is added, so the container stays empty.
            if (primaryNavFragment == null && isEmptyStack) {
                return
            }

            childFragmentManager.beginTransaction().apply {
                // replace drops whatever the container holds, so the first child starts alone.
                if (primaryNavFragment == null) {
                    AppLog.h("Add a first fragment")
                    val nextFragment =
                        newInstance(
                            currentFolder,
                            currentFolderDepth
                        )
                    nextFragment.enterTransition = m2.d_2(1)
                    replace(R.id.child_fragment_container, nextFragment)
                    setPrimaryNavigationFragment(nextFragment)
                    folderFragmentMap[currentFolder?.id] = nextFragment
                } else {
                    val currentArgs = primaryNavFragment.requireArguments()
                        .getParcelable<FolderSelectChildFragment.Arguments>("mavericks:arg")!!
                    val depthArgs = primaryNavFragment.requireArguments()
                        .getParcelable<FolderSelectChildFragment.Arguments>("mavericks:arg")!!
                    if (isEmptyStack) {
                        AppLog.h("Clear all fragments")
                        // Clearing the primary first means the next call sees no child and, with
                        // an empty stack, returns early.
                        setPrimaryNavigationFragment(null)
                        for (fragment in folderFragmentMap.values) {
                            remove(fragment)
                        }
                        folderFragmentMap.clear()
                    } else {
                        // Example with the shown child at depth 2: stack [A, B] goes up, [A, B, C,
                        // D] goes down, and a different third folder at depth 2 is a sibling.
                        val folderDepth = depthArgs.folderDepth
                        if (currentFolderDepth < folderDepth) {
                            AppLog.h("Open ancestor fragment")
                            // A fragment detached while going down is still in the map, so it is
                            // reattached with its state instead of rebuilt.
                            val isExisting =
                                folderFragmentMap.containsKey(currentFolder?.id)
                            val nextFragment =
                                folderFragmentMap[currentFolder?.id]
                                    ?: newInstance(
                                        currentFolder,
                                        currentFolderDepth
                                    )
                            nextFragment.enterTransition = a5.d_2(0, false)
                            primaryNavFragment.exitTransition =
                                a5.d_2(0, false)
                            // Going up removes the shown child and its map entry; entries for
                            // other levels are left as they are.
                            remove(primaryNavFragment)
                            if (isExisting) {
                                attach(nextFragment)
                            } else {
                                add(R.id.child_fragment_container, nextFragment)
                            }
                            setPrimaryNavigationFragment(nextFragment)
                            folderFragmentMap.remove(currentArgs.folder?.id)
                            folderFragmentMap[currentFolder?.id] = nextFragment
                        } else if (currentFolderDepth > folderDepth) {
                            AppLog.h("Open descendant fragment")
                            val nextFragment =
                                newInstance(
                                    currentFolder,
                                    currentFolderDepth
                                )
                            nextFragment.enterTransition =
                                a5.d_2(0, true)
                            primaryNavFragment.exitTransition =
                                a5.d_2(0, true)
                            // Detach keeps the parent in the manager and the map, which lets the
                            // ancestor branch reattach it.
                            detach(primaryNavFragment)
                            add(R.id.child_fragment_container, nextFragment)
                            setPrimaryNavigationFragment(nextFragment)
                            folderFragmentMap[currentFolder?.id] = nextFragment
                        } else {
                            AppLog.h("Replace fragment")
                            val nextFragment =
                                newInstance(
                                    currentFolder,
                                    currentFolderDepth
                                )
                            nextFragment.enterTransition =
                                m2.d_2(1)
                            primaryNavFragment.exitTransition =
                                m2.d_2(2)
                            // A sibling switch drops every other tracked level; replace takes the
                            // shown child out, then the map holds only the new one.
                            for (fragment in folderFragmentMap.values) {
                                if (fragment !== primaryNavFragment) {
                                    remove(fragment)
                                }
                            }
                            replace(R.id.child_fragment_container, nextFragment)
                            setPrimaryNavigationFragment(nextFragment)
                            folderFragmentMap.clear()
                            folderFragmentMap[currentFolder?.id] = nextFragment
                        }
                    }
                }
                // Commits synchronously so the manager matches the map before the next collect,
                // and does not throw after state is saved.
                commitNowAllowingStateLoss()
            }
        }
    }
}
