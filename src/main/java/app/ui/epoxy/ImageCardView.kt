/*
 * Card that shows an image loaded through Glide with a chosen filter, a label, and an overlay icon
 * shown while selected. Setting the uri or the filter reloads at once from the stored pair, and a
 * null uri clears the image. Clicks on the inflated card are forwarded to onClick.
 */
package app.ui.epoxy

import android.content.Context
import android.net.Uri
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.databinding.ImageRowBinding
import app.ui.layoutInflater
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.imageview.ShapeableImageView
import imagefilter.FilterMode
import transform.ImageFilterTransformation

class ImageCardView(context: Context) : FrameLayout(context) {
    var onClick: OnClickListener? = null

    private val binding: ImageRowBinding = layoutInflater.inflate(2131558508, this, false)
        .also { addView(it) }
        .let { view ->
            val shapeImage = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362359)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131362359)
                )
            val overlayView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362712)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131362712)
                )
            val label = ViewBindings.findChildViewById<TextView>(view, 2131362963)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131362963)
                )
            ImageRowBinding(view as FrameLayout, shapeImage, overlayView, label)
        }
        .apply {
            // The lambda reads onClick at click time, so the listener can be set or replaced after
            // construction.
            root.setOnClickListener { onClick?.onClick(it) }
        }

    /**
     * Resolved on first use. If getGlideOrNull gives null, every load and clear here does nothing.
     */
    private val glideLazy = lazy { context.getGlideOrNull() }
    private val glide: RequestManager? by glideLazy

    private var imageUri: Uri? = null
    private var filterType: FilterMode = FilterMode.None

    fun clearImage() {
        glide?.clear(binding.image)
    }

    fun loadImage() {
        val uri = imageUri
        if (uri != null) {
            val filter = ImageFilterTransformation(filterType)
            // No disk cache, a 200 ms cross-fade, and center-crop before the filter. Loading into
            // the same image view replaces any request still in flight.
            glide?.load(uri)
                ?.diskCacheStrategy(DiskCacheStrategy.NONE)
                ?.transition(DrawableTransitionOptions.withCrossFade(200))
                ?.transform(MultiTransformation(CenterCrop(), filter))
                ?.into(binding.image)
        } else {
            glide?.clear(binding.image)
        }
    }

    fun setIsSelected(isSelected: Boolean) {
        // Activation is set on this frame, not on the inflated card.
        isActivated = isSelected
        binding.notAvailableIcon.isVisible = isSelected
    }

    /**
     * Each setter starts a load, so setting the uri and then the filter runs two requests, and the
     * second replaces the first.
     */
    fun setImageFilterType(filter: FilterMode) {
        filterType = filter
        loadImage()
    }

    fun setImageUri(uri: Uri?) {
        imageUri = uri
        loadImage()
    }

    fun setTitle(title: CharSequence) {
        binding.label.text = title
    }
}
