/*
 * Extends TextPaint with cached style fields, so each setter changes the paint only when its input
 * differs from what was last applied. A null argument to the decoration, shadow and draw-style
 * setters leaves the current value alone. Solid brushes become a plain ARGB color. Shader brushes
 * keep a derived shader state that is rebuilt only when the brush or its size changes.
 */
package text

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import brushes.Brush
import colors.ColorConversions
import decoration.TextDecorationMask
import drawing.PaintWrapper
import drawing.ShaderBrush
import drawing.ShadowSpec
import drawing.SolidBrush
import geometry.PackedOffset
import geometry.PackedSize
import modes.ModeValues
import snapshots.SnapshotStates
import state.ColorMath
import state.ValueState
import strokes.FillStyle
import strokes.StrokeStyle
import styling.DrawStyle
import textcore.TextSupport

/**
 * A [TextPaint] that also applies brushes, shadows, text decorations, draw styles and blend modes.
 */
class StyledTextPaint(flags: Int) : TextPaint(flags) {
    @JvmField
    var nativePaint: PaintWrapper? = null
    @JvmField
    var shaderState: ValueState<Shader?>? = null
    @JvmField
    var brush: Brush? = null
    @JvmField
    var brushSize: PackedSize? = null
    @JvmField
    var textDecoration: TextDecorationMask? = null
    @JvmField
    var shadow: ShadowSpec? = null
    @JvmField
    var drawStyle: DrawStyle? = null
    @JvmField
    var blendMode: Int = 0

    /**
     * The wrapper around this paint is created on first access and cached in nativePaint, so every
     * later call goes through the same wrapper.
     */
    val androidPaint: PaintWrapper
        get() = nativePaint ?: PaintWrapper(this).also {
            nativePaint = it
        }

    /**
     * A null brush clears the stored brush and any shader. A SolidBrush becomes a plain color with
     * its alpha scaled by alpha.
     */
    fun applyBrush(b: Brush?, size: Long, alpha: Float) {
        when (b) {
            null -> {
                brush = null
                brushSize = null
                shaderState = null
                shader = null
            }

            is SolidBrush -> applyColor(
                ColorMath.multiplyAlpha(
                    b.color,
                    alpha
                )
            )

            is ShaderBrush -> {
                // The shader state is rebuilt only when the brush differs, or the stored size is
                // missing or not equal to size. A repeat call with the same brush and size keeps
                // the existing derived state.
                if (brush != b || !(brushSize != null && PackedSize.valueEquals(brushSize!!.packed, size))) {
                    // 9205357640488583168L marks an unspecified size
                    if (size != 9205357640488583168L) {
                        brush = b
                        brushSize = PackedSize(size)
                        shaderState = SnapshotStates.derivedOf {
                            b.buildShader()
                        }
                    }
                }
                // If nothing was ever built, such as on a first call with the marker size,
                // shaderState is null and null is passed as the shader.
                androidPaint.setShader(shaderState?.value)
                TextSupport.applyAlpha(this, alpha)
            }
        }
    }

    fun applyColor(c: Long) {
        // Any value other than 16L replaces the color and drops the brush and shader; 16L leaves
        // the paint unchanged.
        if (c != 16L) {
            this.color = ColorConversions.toArgb(c)
            brush = null
            brushSize = null
            shaderState = null
            shader = null
        }
    }

    fun setTextDecoration(b: TextDecorationMask?) {
        if (b == null) {
            return
        }
        if (textDecoration != b) {
            textDecoration = b
            // Bit 1 selects underline and bit 2 selects strike-through. A mask of 3 turns on both,
            // while a mask of 2 turns on only strike-through.
            isUnderlineText = (b.mask or 1) == b.mask
            isStrikeThruText = (b.mask or 2) == b.mask
        }
    }

    fun setShadow(d: ShadowSpec?) {
        if (d == null) {
            return
        }
        if (shadow != d) {
            shadow = d
            if (d == ShadowSpec.NONE) {
                clearShadowLayer()
            } else {
                // A zero blur radius is raised to Float.MIN_VALUE, because Paint removes the
                // shadow layer when the radius is 0.
                setShadowLayer(
                    shadow!!.blurRadius.let { if (it == 0f) Float.MIN_VALUE else it },
                    PackedOffset.x(shadow!!.offset),
                    PackedOffset.y(shadow!!.offset),
                    ColorConversions.toArgb(shadow!!.color)
                )
            }
        }
    }

    fun setDrawStyle(h: DrawStyle?) {
        if (h == null) {
            return
        }
        if (drawStyle != h) {
            drawStyle = h
            // Fill is set directly on this paint, while stroke settings go through the wrapper.
            // Any other DrawStyle is recorded without changing the paint.
            if (h == FillStyle.INSTANCE) {
                style = Paint.Style.FILL
            } else if (h is StrokeStyle) {
                androidPaint.setStyle(1)
                androidPaint.setStrokeWidth(h.width)
                androidPaint.setStrokeMiter(h.miter)
                androidPaint.setStrokeJoin(h.join)
                androidPaint.setStrokeCap(h.cap)
                androidPaint.setPathEffect(h.pathEffect)
            }
        }
    }

    fun setBlendMode(c: Int) {
        // The wrapper is called only when ModeValues.isSame reports the new mode as different from
        // the last one.
        if (!ModeValues.isSame(c, blendMode)) {
            androidPaint.setBlendMode(c)
            blendMode = c
        }
    }
}
