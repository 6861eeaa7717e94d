/*
 * Shows media images as a RecyclerView grid with a tick on the selected ones. ImagePickerAdapter
 * holds the image list and the selected ids, and creates one ImageViewHolder per cell. As it binds
 * cells, it records in viewHolders which holder currently shows each image id. setData swaps the
 * list and rebinds every cell. Each bind loads the image through Glide and shows the tick when the
 * id is in selectedItemIds. Assigning selectedItemIds alone redraws nothing: cells show the new
 * selection only when they are bound again.
 */
package com.dranovel.docscanner.ui.imagepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.mediadatabase.MediaImage

/**
 * The gallery picker's grid: one cell per media image, a tick on the selected ones; a tap goes to
 * the listener.
 */
class ImagePickerAdapter(
    private val context: Context,
    private val listener: OnImageClickListener,
) : RecyclerView.Adapter<ImageViewHolder>() {

    fun interface OnImageClickListener {
        fun onImageClick(view: View, item: MediaImage)
    }

    private var items: List<MediaImage> = emptyList()

    /**
     * Read only while a cell is being bound; its plain setter does not notify the adapter.
     */
    var selectedItemIds: List<Long> = emptyList()

    /** The bound holder of each image id, so a selection change rebinds just those cells. */
    val viewHolders = HashMap<Long, ImageViewHolder>()

    init {
        // With stable ids from getItemId, RecyclerView can keep each holder matched to its image
        // across notifyDataSetChanged. This needs every image id to appear at most once in items.
        setHasStableIds(true)
    }

    fun setData(items: List<MediaImage>) {
        // List equality compares elements, so a new list with the same images in the same order
        // skips the full rebind.
        if (items == this.items) return
        this.items = items
        notifyDataSetChanged()
    }

    fun submitList(items: List<MediaImage>) = setData(items)

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageViewHolder(context, LayoutInflater.from(context).inflate(R.layout.picker_image_item, parent, false))

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = items[position]
        // A recycled holder can still be mapped under the id it showed before. Removing it by
        // value first keeps each holder under exactly one id.
        viewHolders.values.remove(holder)
        viewHolders[item.id] = holder
        holder.bind(item, item.id in selectedItemIds)
        holder.itemView.setOnClickListener { listener.onImageClick(it, item) }
    }
}

class ImageViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Glide's request manager is made on the first bind and reused for every later image in this
     * cell.
     */
    private val glide: RequestManager by lazy { Glide.with(context) }
    private val image: ImageView = view.findViewById(R.id.picker_item_image)
    private val tick: View = view.findViewById(R.id.picker_item_tick)

    fun bind(item: MediaImage, selected: Boolean) {
        glide.load(item.imageUri).centerCrop().into(image)
        tick.isVisible = selected
        itemView.isActivated = selected
    }
}
