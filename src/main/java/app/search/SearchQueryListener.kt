/*
 * Connects a SearchView to the search screen. Each text change updates the view model's query, and
 * a non-blank submit runs the search.
 */
package app.search

import androidx.appcompat.widget.SearchView
import app.analytics.Events
import com.dranovel.docscanner.ui.search.SearchFragment
import id.a_2

class SearchQueryListener(private val fragment: SearchFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        a_2.a.h("onQueryTextChange: ${newText}")
        fragment.viewModel.setQuery(newText)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        a_2.a.h("onQueryTextSubmit: ${query}")
        // A blank or whitespace-only submit returns false and does nothing. Otherwise the search
        // event is logged, the search runs and the field loses focus.
        return query.isNotBlank().also {
            if (it) {
                val eventName = "${Events.SearchEvents.category}_search_run"
                Events.tracker?.logEvent(eventName, null)
                fragment.viewModel.performSearch()
                fragment.binding!!.searchView.clearFocus()
            }
        }
    }
}
