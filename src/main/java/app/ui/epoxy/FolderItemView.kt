/*
 * A list row for a folder whose name is highlighted against a search query. Setting the folder or
 * the query only stores the value. `refresh` reads both and writes the highlighted name and
 * subtitle, so it must be called after either setter. A click on the row reports `onClick`, and a
 * click on the icon reports `onLongClick`.
 */
package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout
import app.databinding.HeaderBinding
import app.format.toSubtitle
import search.QueryHighlighter
import app.ui.layoutInflater
import com.dranovel.docscanner.domain.document.Folder

class FolderItemView(
  context: Context,
) : FrameLayout(
    context,
  ) {
    interface FolderItemListener {
      fun onClick(folder: Folder)

      fun onLongClick(folder: Folder)
    }

    var currentFolder: Folder? = null
    var eventListener: FolderItemListener? = null
    private var nonSpacedQuery: String? = null

    private val binding = HeaderBinding.inflate(this.layoutInflater, this)

    private val queryHighlighter by lazy {
      QueryHighlighter.get(context)
    }

    init {
      this.setOnClickListener {
        currentFolder?.let { eventListener?.onClick(it) }
      }
      // The icon tap is routed to onLongClick, not onClick.
      binding.icon2.setOnClickListener {
        currentFolder?.let { eventListener?.onLongClick(it) }
      }
    }

    fun refresh() {
      // Without a bound folder nothing is rendered.
      val folder = currentFolder ?: return
      // A missing query is treated as an empty string for highlighting.
      val nonSpacedQuery = nonSpacedQuery ?: ""

      binding.textTwo.text = queryHighlighter.highlight(folder.name, nonSpacedQuery)
      binding.textOne.text = folder.toSubtitle(resources)
    }

    fun setFolder(
      folder: Folder,
    ) {
      currentFolder = folder
    }

    fun setNonSpacedQuery(
      nonSpacedQuery: String,
    ) {
      this.nonSpacedQuery = nonSpacedQuery
    }
  }
