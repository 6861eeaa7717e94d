package com.dranovel.docscanner

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** The activity's window, then the one on top of it (a dialog, a bottom sheet, a menu), if any. */
fun windows(activity: Activity): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    @Suppress("UNCHECKED_CAST")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        .get(global.getMethod("getInstance").invoke(null)) as List<View>
    val decor = activity.window.decorView
    // Windows opened after the activity's own; earlier activities' windows stay below it.
    val over = if (decor in views) views.drop(views.indexOf(decor) + 1) else emptyList()
    return listOf(decor) + listOfNotNull(over.lastOrNull { it.isShown && it.width > 0 })
}

/** The topmost shown view at (x, y) of its parent that would take a touch there ([takes]: a clickable one, the touched one). */
fun viewAt(view: View, x: Float, y: Float, takes: (View) -> Boolean): View? {
    if (view.visibility != View.VISIBLE || x < view.x || y < view.y || x >= view.x + view.width || y >= view.y + view.height) return null
    if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) viewAt(view.getChildAt(i), x - view.x + view.scrollX, y - view.y + view.scrollY, takes)?.let { return it }
    return view.takeIf(takes)
}
