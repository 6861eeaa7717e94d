package app.ui.epoxy

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Glide for this view's context, or null where Glide refuses it (an activity already destroyed). */
fun Context.getGlideOrNull(): RequestManager? = try {
    Glide.with(this)
} catch (e: IllegalArgumentException) {
    null
}
