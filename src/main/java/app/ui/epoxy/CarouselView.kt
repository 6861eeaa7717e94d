/*
 * Wraps an inflated carousel layout and exposes its carousel. setModels shows the progress bar
 * only while the model list is empty, so an empty list reads as loading. Each child view is looked
 * up once, when the view is created.
 */
package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.databinding.CarouselBinding
import app.ui.layoutInflater
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.dranovel.docscanner.ui.epoxy.CustomCarousel
import com.dranovel.docscanner.ui.widgets.DelayedProgressBar

class CarouselView(context: Context) : FrameLayout(context) {
    /**
     * The layout is inflated without attaching and then added by hand. Each required child is
     * found by id, and a missing one throws NullPointerException naming that id's resource, so a
     * broken layout fails at construction.
     */
    internal val binding: CarouselBinding =
        layoutInflater.inflate(2131558486, this, false)
            .also { addView(it) }
            .let { view ->
                val carousel = ViewBindings.findChildViewById<CustomCarousel>(view, 2131362097)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362097)
                    )
                val root = view as FrameLayout
                val progressBar = ViewBindings.findChildViewById<DelayedProgressBar>(view, 2131362744)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362744)
                    )
                val progressContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131362745)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362745)
                    )
                CarouselBinding(root, carousel, root, progressBar, progressContainer)
            }

    val carousel: Carousel
        get() = binding.carousel

    fun setModels(models: List<EpoxyModel<*>>) {
        binding.carousel.setModels(models)
        // An empty list shows the bar and any item hides it; for example, a list of size 0 makes
        // it visible.
        binding.progressBar.isVisible = models.isEmpty()
    }

    fun setPadding(padding: Carousel.Padding?) {
        binding.carousel.setPadding(padding)
    }
}
