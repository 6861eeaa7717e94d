/*
 * Holds the paints, sizes and magnifier path for the crop editor; most paints share the accent
 * color and a 2 dp line width. Paints and the path are built lazily on first use, so the
 * constructor only computes the dimensions.
 */
package app.imagecrop

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import androidx.core.content.ContextCompat
import app.util.DensityUtils
import com.dranovel.docscanner.R

class CropEditResources(val context: Context) {
	/**
	 * This initializer reads lineWidth, which is declared further down. That works because it runs
	 * on first access, after the constructor has assigned every property.
	 */
	val handlePaint: Lazy<Paint> = lazy {
		Paint().apply {
			strokeWidth = lineWidth
			color = ContextCompat.getColor(context, R.color.colorAccent)
			style = Paint.Style.FILL_AND_STROKE
			// Inside apply, strokeWidth is the paint's own, just set to lineWidth, so corners are
			// rounded with that radius.
			pathEffect = CornerPathEffect(strokeWidth)
		}
	}

	val linePaint: Lazy<Paint> = lazy {
		Paint().apply {
			strokeWidth = lineWidth
			color = ContextCompat.getColor(context, R.color.colorAccent)
			style = Paint.Style.FILL
		}
	}

	val lineWidth = DensityUtils.dp(2.0f).toFloat()

	/**
	 * No stroke width is set, so the stroke part uses the default hairline width; the renderer
	 * draws this paint first as the white body under the border.
	 */
	val outlinePaint: Lazy<Paint> = lazy {
		Paint().apply {
			color = Color.WHITE
			style = Paint.Style.FILL_AND_STROKE
		}
	}

	val fillPaintLazy: Lazy<Paint> =
		lazy {
			Paint().apply {
				strokeWidth = lineWidth
				color = ContextCompat.getColor(context, R.color.colorAccent)
				style = Paint.Style.STROKE
				pathEffect = CornerPathEffect(strokeWidth)
			}
		}

	fun getFillPaint(): Paint = fillPaintLazy.value

	// The outline of the magnifier shown while a corner or edge is dragged.
	val magnifierBorderPaint: Lazy<Paint> =
		lazy {
			Paint().apply {
				strokeWidth = lineWidth
				color = ContextCompat.getColor(context, R.color.colorAccent)
				style = Paint.Style.STROKE
			}
		}

	val dimPaint: Lazy<Paint> = lazy {
		Paint().apply {
			strokeWidth = lineWidth
			color = ContextCompat.getColor(context, R.color.colorSecondary)
			style = Paint.Style.STROKE
			pathEffect = CornerPathEffect(strokeWidth)
		}
	}

	val arcPaint: Lazy<Paint> = lazy {
		Paint().apply {
			strokeWidth = lineWidth
			color = ContextCompat.getColor(context, R.color.colorAccent)
			style = Paint.Style.FILL_AND_STROKE
			pathEffect = CornerPathEffect(strokeWidth)
		}
	}

	val shadowPaint: Lazy<Paint> = lazy {
		Paint().apply {
			color = Color.BLACK
			style = Paint.Style.FILL
			maskFilter = BlurMaskFilter(30.0f, BlurMaskFilter.Blur.NORMAL)
		}
	}

	val gridPaint: Lazy<Paint> = lazy {
		Paint().apply {
			color = Color.BLACK
			// Reading this forces shadowPaint to be created; black's alpha of 255 × 0.25 = 63.75
			// truncates to 63.
			alpha = (shadowPaint.value.alpha * 0.25f).toInt()
			strokeWidth = 2.0f
			style = Paint.Style.FILL_AND_STROKE
		}
	}

	/**
	 * getDimension returns the value already in pixels; the renderer keeps this margin around the
	 * content on every side.
	 */
	val handleSize = context.resources.getDimension(R.dimen.crop_edit_handle_size)
	val strokeWidth = DensityUtils.dp(10.0f).toFloat()
	val handleLength = DensityUtils.dp(35.0f)
	val handleThickness = DensityUtils.dp(10.0f)
	val handleOffset = DensityUtils.dp(70.0f).toFloat()
	val handleGap = DensityUtils.dp(15.0f).toFloat()
	/**
	 * With 70 dp and 15 dp, the span is 85 dp, which places cornerPoint 85 dp along both axes.
	 */
	val handleSpan = handleOffset + handleGap
	val cornerPoint = PointF(handleSpan, handleSpan)

	// The magnifier's circle, handleOffset in radius, centred on cornerPoint.
	val magnifierPath: Lazy<Path> = lazy { Path().apply { addCircle(handleSpan, handleSpan, handleOffset, Path.Direction.CW) } }
}
