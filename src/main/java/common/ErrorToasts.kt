/*
 * Shows an AppError's message string as a short toast.
 */
package common

import android.content.Context
import android.widget.Toast
import errors.AppError

object ErrorToasts {
    fun show(context: Context, error: AppError) {
        Toast.makeText(context, error.resId, Toast.LENGTH_SHORT).show()
    }
}
