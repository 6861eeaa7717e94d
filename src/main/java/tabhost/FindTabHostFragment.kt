package tabhost

import androidx.fragment.app.Fragment
import com.dranovel.docscanner.ui.main.TabHostFragment

/** The tab host this fragment sits in (a tab page's parents: nav host, then tab host), or null. */
fun Fragment.findTabHostFragment(): TabHostFragment? {
    var parent = parentFragment
    while (parent != null) {
        if (parent is TabHostFragment) return parent
        parent = parent.parentFragment
    }
    return null
}
