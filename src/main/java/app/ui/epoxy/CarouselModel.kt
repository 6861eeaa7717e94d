/*
 * Epoxy model that shows a list of nested models inside a CarouselView, with a progress bar while
 * that list is empty. Epoxy creates the view in code with buildView, pushes padding and models
 * through bind or the diffing bind, and clears the carousel in unbind. equals and hashCode cover
 * padding, models and only whether dialogHost is set, so a change to either list or the padding
 * counts as a model change. After each bind, handlePostBind reads dialogHost's state to scroll the
 * carousel once to the first page the dialog was asked to preselect.
 */
package app.ui.epoxy

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.sharedialog.ScrollToPosition
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment
import java.util.BitSet

class CarouselModel :
    EpoxyModel<CarouselView>(), GeneratedModel<CarouselView> {
    @JvmField
    var dialogHost: ShareDialogFragment? = null

    @JvmField
    var padding: Carousel.Padding? = null

    @JvmField
    var models: List<EpoxyModel<*>>? = null

    // Bit 1 marks that models have been set
    @JvmField
    val assignedAttributes = BitSet(2)

    override fun buildView(parent: ViewGroup): View {
        val view = CarouselView(parent.context)
        // Width fills the parent and height wraps the carousel; the view is built in code, which
        // is why getDefaultLayout refuses to return a layout id.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        addWithDebugValidation(epoxyController)
        // This check runs after the model has been added, so a missing models value fails here
        // rather than at bind's models!!.
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for setModels")
        }
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun bind(view: CarouselView) {
        view.setPadding(padding)
        // models must be non-null by now; the !! throws NullPointerException otherwise.
        view.setModels(models!!)
    }

    override fun bind(view: CarouselView, previousModel: EpoxyModel<*>) {
        // Without a CarouselModel to compare against, everything is pushed; otherwise only a
        // padding or list that differs is reapplied, so an unchanged carousel is not reset.
        if (previousModel !is CarouselModel) {
            view.setPadding(padding)
            view.setModels(models!!)
        } else {
            val that = previousModel as CarouselModel
            if (padding != that.padding) {
                view.setPadding(padding)
            }
            // List equality compares element by element, so a new list holding equal models skips
            // setModels.
            if (models != that.models) {
                view.setModels(models!!)
            }
        }
    }

    override fun unbind(view: CarouselView) {
        // Empties the carousel and hides the progress bar at once, so a recycled view starts blank
        // until its next bind.
        val binding = view.binding
        binding.carousel.clear()
        binding.progressBar.setVisibilityImmediately(View.GONE)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is CarouselModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // Compares only whether a host is present, not which fragment it is.
        if (dialogHost == null != (other.dialogHost == null)) {
            return false
        }
        if (padding != other.padding) {
            return false
        }
        if (models != other.models) {
            return false
        }
        return true
    }

    /**
     * Mixes the same fields as equals. For example, with dialogHost set and padding and models
     * null, the result is (super.hashCode() * 31 + 1) * 923521 * 31.
     */
    override fun hashCode() =
        ((super.hashCode() * 31 + (if (dialogHost != null) 1 else 0)) * 923521 + (padding?.hashCode() ?: 0)) * 31 + (models?.hashCode() ?: 0)

    override fun toString() =
        "CustomCarousel2Model_" + "{" + "padding_Padding=" + padding + ", " + "models_List=" + models + "}" + super.toString()

    override fun handlePreBind(holder: EpoxyViewHolder, view: CarouselView, position: Int) {
        // Epoxy's check that the model was not mutated between being added and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: CarouselView, position: Int) {
        val fragment = dialogHost
        if (fragment != null) {
            val carousel = view.carousel
            // Scroll once to the first initially selected item
            if (!fragment.didScrollCarousel && fragment.initialSelectionPending) {
                val selectedIds: Set<Long>? = fragment.args.initialSelectedItemIds
                if (selectedIds != null) {
                    // Takes the first match in page order, not selection order. Pages with ids 5,
                    // 8, 9 and the selection {9, 8} give 1; no match gives -1.
                    val scrollTo = withState(fragment.viewModel) { state ->
                        state.pages.indexOfFirst { it.id in selectedIds }
                    }
                    if (scrollTo >= 0) {
                        // The cast throws ClassCastException if the carousel uses any other layout
                        // manager.
                        val layoutManager: LinearLayoutManager =
                            carousel.layoutManager as LinearLayoutManager
                        // Posted so the scroll runs on the UI thread after the current bind
                        // returns, not in the middle of it.
                        carousel.post(ScrollToPosition(carousel, layoutManager, scrollTo))
                    }
                    // Set even when no page matched, so a missing id is not searched for again.
                    fragment.didScrollCarousel = true
                }
            }
        }

        // This second check catches changes made to the model while bind was running.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Takes every span, so in a grid the carousel fills a whole row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun getViewType(): Int = 0

    /**
     * Returns CarouselModel instead of the base type so calls can be chained.
     */
    override fun id(id: Long): CarouselModel {
        super.id(id)
        return this
    }
}
