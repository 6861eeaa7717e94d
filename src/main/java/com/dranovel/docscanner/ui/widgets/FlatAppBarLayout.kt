/*
 * Gives an AppBarLayout a flat background drawable that keeps the old fill color and sets up the
 * elevation overlay. It also lets callers set the lift-on-scroll target view by writing a private
 * field through reflection.
 */
package com.dranovel.docscanner.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.MaterialShapeUtils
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
) : AppBarLayout(context, attrs, com.google.android.material.R.attr.appBarLayoutStyle) {

    // The field is looked up once, on first use. Any failure leaves it null, and then
    // setLiftOnScrollTargetView only updates the lifted state.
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
                background as? MaterialShapeDrawable

            val newBackgroundDrawable = FlatBackgroundDrawable(context)
            newBackgroundDrawable.setFillColor(
                backgroundDrawable?.fillColor
            )
            newBackgroundDrawable.initializeElevationOverlay(context)

            background = newBackgroundDrawable
        }
    }

    // Elevation is routed through MaterialShapeUtils rather than the default handling.
    override fun setElevation(value: Float) {
        // The value goes to the background only if it is a MaterialShapeDrawable; the view's own
        // elevation is not changed.
        MaterialShapeUtils.setElevation(this, value)
    }

    fun setLiftOnScrollTargetView(view: View?) {
        // A null view stores null and clears the target. The target is held through a weak
        // reference.
        val targetViewRef = view?.let { WeakReference(view) }
        liftOnScrollTargetViewField?.set(this, targetViewRef)
        // The bar is lifted only if the target can still scroll up, that is, if its content is not
        // at the top.
        setLifted(view != null && view.canScrollVertically(-1))
    }
}
