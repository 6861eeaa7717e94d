package com.dranovel.docscanner.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import shape.ShapeBackgroundDrawable
import shape.ShapeElevation
import widgetsupport.FlatBackgroundDrawable
import java.lang.ref.WeakReference
import java.lang.reflect.Field

/**
 * Custom AppBarLayout that uses a flat background drawable.
 */
@Suppress("LeakingThis")
class FlatAppBarLayout
constructor(
    context: Context,
    attrs: AttributeSet?,
) : AppBarLayout(context, attrs, 2130968677) {

    // Reflection runs once, on first use; if the private field is absent, this yields null.
    private val liftOnScrollTargetViewFieldLazy: Lazy<Field?> = lazy {
        try {
            AppBarLayout::class.java.getDeclaredField("liftOnScrollTargetViewRef")
                .apply { isAccessible = true }
        } catch (ex: Exception) {
            null
        }
    }

    private val liftOnScrollTargetViewField: Field? by liftOnScrollTargetViewFieldLazy

    init {
        run {
            // Update background drawable
            val backgroundDrawable =
                background as? ShapeBackgroundDrawable

            val newBackgroundDrawable = FlatBackgroundDrawable(context)
            newBackgroundDrawable.setFillColor(
                backgroundDrawable?.drawableState?.fillColor
            )
            newBackgroundDrawable.initElevationOverlay(context)

            background = newBackgroundDrawable
        }
    }

    // Elevation is routed through ShapeElevation rather than the default handling.
    override fun setElevation(value: Float) {
        ShapeElevation.setElevation(this, value)
    }

    fun setLiftOnScrollTargetView(view: View?) {
        val targetViewRef = view?.let { WeakReference(view) }
        // With no field found, the target is not stored and only the call below runs.
        liftOnScrollTargetViewField?.set(this, targetViewRef)
        // The first argument is true only when the view can still scroll up, i.e. is not at its
        // top.
        e(view != null && view.canScrollVertically(-1), true)
    }
}
