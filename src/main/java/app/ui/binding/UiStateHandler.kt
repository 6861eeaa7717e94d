/*
 * Uses the same caseIndex dispatch as the sibling handlers, here mostly resetting or reading UI
 * state. Copy cases clear busy flags or mark completion, accessor cases return one field, and case
 * 6 registers image services in Koin. Case 9 differs from the rest: it changes the given
 * TimedPoint in place rather than copying it, so the caller's object is altered.
 */
package app.ui.binding

import app.di3.DocumentDefinitions
import app.di3.GalleryDefinitions
import app.di3.ImageDefinitions
import app.di3.StorageDefinitions
import app.image.ImageStore
import app.image.UriLoader
import app.image2.PageImageRotator
import app.image2.PageImageStore
import app.imagecrop.ImageCropState
import app.imagepicker.state.ImagePickerState
import app.main.navigation.TabHostState
import app.purchasing2.PurchasingState
import redeemcode.RedeemCodeState
import app.signature.editor.SignatureEditorState
import app.stroke.TimedPoint
import ui.checkin.CheckInViewState
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState
import org.koin.core.module.Module

class UiStateHandler(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (caseIndex) {
            0 -> ((p0 as DocumentEditState)).run {
                copy(savedViewModeKind = false)
            }

            1 -> ((p0 as ImageCropState)).run {
                copy(
                    isFinished = true,
                )
            }

            2 -> ((p0 as ImagePickerState)).run {
                copy(
                    isExtractTextBusy = false,
                )
            }

            3 -> ((p0 as TabHostState)).run {
                // Reverses UiActionHandler case 6, ending processing and returning progress to 0.
                copy(
                    isProcessing = false,
                    progress = 0f,
                )
            }

            4 -> ((p0 as PurchasingState)).run {
                products
            }

            5 -> ((p0 as RedeemCodeState)).run {
                // Clears the flag that UiActionHandler case 8 sets while a code is being checked.
                copy(
                    isChecking = false,
                )
            }

            6 -> {
                val module = p0 as Module
                // Registers four image-related singletons, each built from a definition class
                // constructed with index 0.
                module.single<PageImageStore>(definition = DocumentDefinitions(0))
                module.single<ImageStore>(definition = GalleryDefinitions(0))
                module.single<UriLoader>(definition = ImageDefinitions(0))
                module.single<PageImageRotator>(definition = StorageDefinitions(0))
                Unit
            }

            7 -> {
                (p0 as SignatureEditorState).run {
                    signature
                }
            }

            8 -> {
                (p0 as SignaturePadState).run {
                    copy(
                        isSaving = true,
                    )
                }
            }

            9 -> {
                (p0 as TimedPoint).run {
                    // Zeroes the point in place. Because the run block ends in an assignment, this
                    // case returns Unit.
                    x = 0f
                    y = 0f
                    t = 0L
                }
            }

            10 -> {
                // Passes the argument, together with ModuleActionHandler case 5 wrapped by
                // kc.u_2.a, to fb.c_2.a; UiActionHandler case 10 reaches this case.
                fb.c_2.a(p0 as Ua.a_2.a_3, kc.u_2.a(ModuleActionHandler(5)))
                Unit
            }

            else -> {
                (p0 as CheckInViewState).run {
                    status
                }
            }
        }
    }
}
