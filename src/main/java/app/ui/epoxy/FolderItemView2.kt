package app.ui.epoxy

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.databinding.HeaderBinding
import app.folder.FolderNames
import app.ui.layoutInflater
import com.dranovel.docscanner.domain.document.Folder

/**
 * Row for one folder. Each callback forwards the folder last passed to setFolder, and does nothing
 * before that or when no listener is set.
 */
class FolderItemView2(context: Context) : FrameLayout(context) {

  interface Listener {
    fun onFolderClick(folder: Folder)
    fun onMoreClick(folder: Folder)
    fun onFolderLongClick(folder: Folder)
  }

  var eventListener: Listener? = null

  val binding = HeaderBinding.inflate(layoutInflater, this)

  var currentFolder: Folder? = null

  init {
    setOnClickListener {
      onFolderClick()
    }
    setOnLongClickListener {
      onFolderLongClick()
      // Returning true consumes the long press, so a plain click does not also fire after it.
      true
    }
    binding.moreButton.setOnClickListener {
      onMoreClick()
    }
  }

  fun setFolder(folder: Folder) {
    binding.textTwo.text = folder.name
    binding.textOne.text = FolderNames.format(folder, resources)
    this.currentFolder = folder
  }

  fun setIsSelected(selected: Boolean) {
    binding.apply {
      root.isActivated = selected
      // The check mark is GONE, not INVISIBLE, when unselected, so it takes no space.
      checkView.visibility = if (selected) View.VISIBLE else View.GONE
    }
  }

  fun setIsEditMode(isEditMode: Boolean) {
    binding.apply {
      moreButton.visibility = if (isEditMode) View.GONE else View.VISIBLE
    }
  }

  private fun onFolderClick() {
    currentFolder?.let { eventListener?.onFolderClick(it) }
  }

  private fun onMoreClick() {
    currentFolder?.let { eventListener?.onMoreClick(it) }
  }

  private fun onFolderLongClick() {
    currentFolder?.let { eventListener?.onFolderLongClick(it) }
  }
}
