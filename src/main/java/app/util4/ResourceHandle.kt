package app.util4

import android.content.Context
import androidx.annotation.StringRes

/**
 * Text held as string resources, read when a Context is at hand.
 */
sealed interface ResourceHandle {
    fun resolve(context: Context): String
}

/** The text of one string resource. */
data class ResourceRef(@StringRes val resId: Int) : ResourceHandle {
    override fun resolve(context: Context): String = context.getString(resId)
}

/** A format string resource filled with other texts. */
data class FormattedResource(@StringRes val resId: Int, val args: List<ResourceHandle>) : ResourceHandle {
    override fun resolve(context: Context): String =
        context.getString(resId, *args.map { it.resolve(context) }.toTypedArray())
}

/** `R.string.x(a, b)` formats the string resource x with the texts a and b. */
operator fun Int.invoke(vararg args: ResourceHandle): ResourceHandle = FormattedResource(this, args.toList())
