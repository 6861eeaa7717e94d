/*
 * Turns camera view effects into UI work: showing errors, navigating to the workbench, taking a
 * picture, or animating a captured page. A captured bitmap and its crop corners are rotated by the
 * same angle and the corners relabelled. A Tile then gets three meshes of four x,y corners: the
 * crop quad over the preview, a centred rectangle, and the picture collection's inset bounds. Two
 * chained bounce animators drive the tile, which is then added to the overlay's list.
 */
package com.dranovel.docscanner.ui.camera

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dranovel.docscanner.DocScannerApp
import com.dranovel.docscanner.R
import app.camera.CameraToWorkbenchArgs
import app.camera.CameraToWorkbenchPopArgs
import app.features.showDomainErrorFromFragment
import app.ui.navigateSafe
import com.dranovel.docscanner.domain.scanner.CropPoints
import scanner.AngleComparator
import scanner.PointFLengthComparator
import media.BitmapLoader
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment
import app.camera.updateTakenPictures
import kotlinx.coroutines.launch
import units.dp2px

internal fun CameraFragment.handleViewEffect(viewAction: CameraViewModel.ViewEffect) {
    when (viewAction) {
        is CameraViewModel.ViewEffect.ShowError -> {
            showDomainErrorFromFragment(
                viewAction.workbench
            )
        }

        is CameraViewModel.ViewEffect.Dismiss -> {
            // Dismiss and SelectPage apply their SharedAxis exit transition before navigating and
            // cancel the demo tooltip afterwards; SelectPage uses the pop destination and passes
            // the chosen page id as initialActiveItemId.
            val transitionOptions = TransitionOptions.SharedAxis(0, false)
            transitionOptions.applyExitTransition(this)
            navigateSafe(
                CameraToWorkbenchArgs(
                    WorkbenchFragment.Arguments(
                        transitionOptions,
                        args.workbenchId,
                        false,
                        null
                    )
                )
            )
            cancelDemoTooltipAction()
        }

        is CameraViewModel.ViewEffect.Finish -> {
            with(binding.cameraView) {
                // With the camera closed no picture can be taken, so a toast is shown and the view
                // model is asked to dismiss.
                if (isOpened) {
                    takePicture()
                } else {
                    Toast.makeText(
                        requireContext(),
                        R.string.camera_cameraError, Toast.LENGTH_SHORT
                    ).show()
                    viewModel.dismiss()
                }
            }
        }

        is CameraViewModel.ViewEffect.SelectPage -> {
            val transitionOptions =
                TransitionOptions.SharedAxis(1, true)
            transitionOptions.applyExitTransition(this)
            navigateSafe(
                CameraToWorkbenchPopArgs(
                    WorkbenchFragment.Arguments(
                        transitionOptions, args.workbenchId, false,
                        initialActiveItemId = viewAction.id
                    )
                )
            )
            cancelDemoTooltipAction()
        }

        is CameraViewModel.ViewEffect.PageCaptured -> {
            var bitmap = viewAction.bitmap
            var cropPoints = viewAction.cropPoints
            // A missing bitmap or a low-memory device skips rotation and animation; only the
            // picture list is refreshed.
            if (bitmap == null || DocScannerApp.lowMemoryDevice) {
                refreshPictureList()
                return
            }

            // Adding 720 keeps the sum non-negative before the modulo; sensor 90 and orientation
            // 270 give 540 % 360 = 180.
            val bitmapRotation =
                (sensorOrientation + 360 * 2 - viewAction.orientation) % 360
            if (bitmapRotation != 0) {
                val matrix = Matrix()
                matrix.setRotate(bitmapRotation.toFloat())
                bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
                cropPoints = cropPoints.rotate(bitmapRotation)

                // The four rotated corners are relabelled: the first point after the
                // PointFLengthComparator sort becomes top-left.
                val points = arrayListOf(
                    cropPoints.topLeft,
                    cropPoints.topRight,
                    cropPoints.bottomRight,
                    cropPoints.bottomLeft
                )
                if (points.size > 1) {
                    points.sortWith(PointFLengthComparator())
                }
                val p0 = points[0]
                // Each step sums into a fresh PointF, so no list element, p0 included, is mutated;
                // scaling by 0.25 then gives the mean of the four corners as the angle-sort
                // centre.
                val center = points.reduce { s, p -> PointF(s.x, s.y).apply { offset(p.x, p.y) } }
                center.set(center.x * 0.25f, center.y * 0.25f)
                if (points.size > 1) {
                    points.sortWith(AngleComparator(center))
                }
                // p0 is found by identity, which holds because the reduce never altered list
                // elements. Stepping back through the angle order from p0 gives top-right,
                // bottom-right, bottom-left; with i0 = 1 the indices are 0, 3 and 2.
                val i0 = points.indexOfFirst { it === p0 }
                cropPoints = CropPoints(
                    tl = PointF(p0.x, p0.y),
                    tr = points[(i0 - 1 + points.size) % points.size].let { PointF(it.x, it.y) },
                    bl = points[(i0 - 3 + points.size) % points.size].let { PointF(it.x, it.y) },
                    br = points[(i0 - 2 + points.size) % points.size].let { PointF(it.x, it.y) }
                )
            }

            // The scaled copy b goes to the picture list while the tile keeps the full rotated
            // bitmap; a null result refreshes the list and ends without animation.
            val b = BitmapLoader.scaleToFit(bitmap)

            b ?: kotlin.run {
                refreshPictureList()
                return
            }

            with(binding) {
                val src = scanPreviewView
                val dest = pictureCollection
                val overlay = scanAnimationView

                val srcRect = overlay.getRelativeBounds(src)
                val destRect = overlay.getRelativeBounds(dest)

                val tile = com.dranovel.docscanner.ui.widgets.Tile()

                // start mesh

                val width = srcRect.width()
                val height = srcRect.height()
                val x = srcRect.left
                val y = srcRect.top
                // Each mesh holds x,y pairs for top-left, top-right, bottom-left, bottom-right.
                // Crop points are scaled by the source size and offset by its origin: (0.1, 0.2)
                // in a 1000×2000 rectangle at (0, 100) maps to (100, 500).
                with(tile.startMesh) {
                    set(0, x + cropPoints.topLeft.x * width)
                    set(1, y + cropPoints.topLeft.y * height)
                    set(2, x + cropPoints.topRight.x * width)
                    set(3, y + cropPoints.topRight.y * height)
                    set(4, x + cropPoints.bottomLeft.x * width)
                    set(5, y + cropPoints.bottomLeft.y * height)
                    set(6, x + cropPoints.bottomRight.x * width)
                    set(7, y + cropPoints.bottomRight.y * height)
                }

                // end mesh

                val ar = bitmap.height.toFloat() / bitmap.width.toFloat()
                val cx = x + 0.5f * width
                val cy = y + 0.5f * height
                val endWidth = width * 0.7f
                var hw = 0.5f * endWidth
                var hh = hw * ar
                val maxHeight = height * 0.7f
                // The end shape is centred, 70% of the source width with the bitmap's aspect
                // ratio, clamped to 70% of its height. For a 1000×1200 source and a 1000×2000
                // bitmap, ar = 2 gives hw 350, hh 700; the clamp lowers hh to 420 and hw to 210.
                if (hh > maxHeight * 0.5f) {
                    hh = maxHeight * 0.5f
                    hw = hh / ar
                }
                with(tile.endMesh) {
                    set(0, cx - hw)
                    set(1, cy - hh)
                    set(2, cx + hw)
                    set(3, cy - hh)
                    set(4, cx - hw)
                    set(5, cy + hh)
                    set(6, cx + hw)
                    set(7, cy + hh)
                }

                // temp mesh

                val marginH = dp2px(8f)

                // The picture collection's bounds, inset by 8dp on every side.
                with(tile.tempMesh) {
                    set(0, destRect.left + marginH)
                    set(1, destRect.top + marginH)
                    set(2, destRect.right - marginH)
                    set(3, destRect.top + marginH)
                    set(4, destRect.left + marginH)
                    set(5, destRect.bottom - marginH)
                    set(6, destRect.right - marginH)
                    set(7, destRect.bottom - marginH)
                }

                val animation1 = ValueAnimator.ofFloat(0f, 1f)
                animation1.duration = 400L
                animation1.interpolator = overlay.bounceInterpolator
                animation1.addUpdateListener(StartTileListener(tile, overlay))

                val animation2 = ValueAnimator.ofFloat(0f, 1f)
                animation2.duration = 600L
                animation2.interpolator = overlay.bounceInterpolator
                animation2.addUpdateListener(EndTileListener(tile, overlay))

                val animation = AnimatorSet()
                // The animators run one after the other, 1000 ms in total, the first updating
                // through StartTileListener and the second through EndTileListener.
                animation.playSequentially(animation1, animation2)

                // The mesh is set at fraction 0 between the start and end meshes before the
                // animation starts and the tile joins overlay.tiles.
                tile.updateMesh(0f, tile.startMesh, tile.endMesh)
                tile.bitmap = bitmap
                tile.animation = animation
                animation.start()

                overlay.tiles.add(tile)
            }

            // Only without a workbench id is the list updated here: any pending pictureListJob is
            // cancelled and cleared, then updateTakenPictures runs in the view lifecycle scope
            // with frameJob in its context.
            if (!viewModel.hasWorkbenchId()) {
                pictureListJob?.cancel()
                pictureListJob = null
                viewLifecycleOwner.lifecycleScope.launch(frameJob) {
                    updateTakenPictures(viewAction.pageIndex, b)
                }
            }
        }
    }
}
