/*
 * Bundles seven unrelated one-argument functions into one class. The constructor captures a value
 * and an id, and invoke uses the id to choose a branch that casts both the captured value and the
 * argument to that branch's types. Most branches return a copy of a state object with one field
 * replaced. Branches 2 and 4 return Unit and act only through side effects, and every id other
 * than 0 to 5 falls into the last branch.
 */
package app.ui.state

import app.async2.Outcome
import app.async2.ValueSupplier
import app.converters.AsyncConverters
import app.document.ui.DocumentSearchItem
import app.folder.callbacks.FolderState
import app.main.navigation.ScanProgressUpdater
import app.main.navigation.WorkbenchViewModel
import app.pagesize.PageSizes
import app.premium.ProductInfo
import app.purchasing2.PurchasingState
import app.settings.PageSizeClickHandler
import app.ui.epoxy.CustomListPreferenceItemViewModel
import app.workbench4.WorkbenchItemState
import com.airbnb.epoxy.H_2
import com.airbnb.epoxy.q_2
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.DocumentScorer
import com.dranovel.docscanner.domain.scanner.CropPoints
import com.dranovel.docscanner.ui.settings.DefaultPageSizePreferenceDialogFragment

// Several small captured-value lambdas; id picks which one runs.
class ControllerFunction(val value: Any?, val id: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        // A cast that does not match the branch throws ClassCastException. Generic type arguments
        // in these casts are not checked at run time, so a mismatch there shows up only when the
        // contents are read.
        return when (id) {
            0 -> {
                val documentMenuDialogState = obj as DocumentMenuDialogState
                // Converts the captured outcome into the supplier form the state holds and leaves
                // documentResult as it was.
                documentMenuDialogState.copy(
                    pageIdsResult = AsyncConverters.toValueSupplier(
                        value as Outcome<List<Long>, DocumentRepository.LoadError>
                    )
                )
            }
            1 -> {
                val folderState = obj as FolderState
                folderState.copy(documentsResult = value as ValueSupplier<Nothing, Nothing>)
            }
            2 -> {
                // The argument is the progress fraction, which is wrapped in a ScanProgressUpdater
                // and handed to the captured view model.
                val floatValue = obj as Float
                (value as WorkbenchViewModel).updateProgress(ScanProgressUpdater(floatValue))
                Unit
            }
            3 -> {
                val purchasingState = obj as PurchasingState
                purchasingState.copy(productInfo = value as ProductInfo)
            }
            4 -> {
                val controller: H_2 = obj as q_2
                val defaultPageSizePreferenceDialogFragment = value as DefaultPageSizePreferenceDialogFragment
                // This value is read once before the loop, and each entry below is compared
                // against it to decide which entry is checked.
                val paperSize = defaultPageSizePreferenceDialogFragment.settingsStore.pageSizeSetting.currentValue
                for (pageSizes in PageSizes.defaultSizes.value) {
                    val model = CustomListPreferenceItemViewModel()
                    model.n(pageSizes.size.hashCode().toLong())
                    model.p()
                    val assignedAttributes = model.assignedAttributes
                    assignedAttributes.set(1)
                    model.title.a(pageSizes.title)
                    val size = pageSizes.size
                    val widthTenthMm = size.widthTenthMm
                    val heightTenthMm = size.heightTenthMm
                    val description: String
                    // When both dimensions are negative, a fixed string resource is shown instead
                    // of measurements. Otherwise, for example, 215 and 279 give 21.5 x 27.9cm.
                    if (widthTenthMm < 0 && heightTenthMm < 0) {
                        description = defaultPageSizePreferenceDialogFragment.getString(2131952216)
                    } else {
                        // Sizes are stored in tenths of a millimetre and shown in cm with one decimal.
                        description = "${widthTenthMm / 10}.${widthTenthMm % 10} x ${heightTenthMm / 10}.${heightTenthMm % 10}cm"
                    }
                    model.p()
                    assignedAttributes.set(2)
                    if (description == null) {
                        throw IllegalArgumentException("description cannot be null")
                    }
                    val descriptionData = model.description
                    descriptionData.a = description
                    descriptionData.b = 0
                    // This compares by reference, so an entry is checked only when its size is the
                    // same instance the setting returned.
                    val isChecked = size === paperSize
                    model.p()
                    model.isChecked = isChecked
                    // Each entry gets its own handler, bound to the dialog and to that page size.
                    val clickHandler = PageSizeClickHandler(defaultPageSizePreferenceDialogFragment, pageSizes)
                    model.p()
                    model.onClickListener = clickHandler
                    controller.add(model)
                }
                Unit
            }
            5 -> {
                val workbenchItemState = obj as WorkbenchItemState
                // Replaces only the crop points, and every other item field carries over.
                workbenchItemState.copy(cropPoints = value as CropPoints)
            }
            else -> {
                // Pairs the search item with its score from the captured scorer; for example, an
                // item scoring 0.5 becomes (item, 0.5).
                val item = obj as DocumentSearchItem
                Pair(item, (value as DocumentScorer).getScore(item))
            }
        }
    }
}
