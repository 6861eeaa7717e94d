package app.search

import com.dranovel.docscanner.ui.search.SearchFragment

class SetupSearchViewContinuation(private val fragment: SearchFragment) {
    suspend operator fun invoke() {
        // Give the search view focus after a short delay
        kotlinx.coroutines.delay(150)
        // The binding may be null once the 150 ms delay ends, hence the null checks.
        fragment.binding?.searchView?.requestFocus()
    }
}
