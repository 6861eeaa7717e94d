/*
 * Shows the share dialogs. showShareDialog runs two checks on the list in order and opens either
 * an error dialog or a confirmation dialog bound to the request. It shows nothing when neither
 * check passes.
 */
package app.common

import android.content.Context
import app.main.navigation.DialogClickListener
import com.applovin.impl.O4_2
import com.dranovel.docscanner.R

object DialogUtils {
    /**
     * The same resource id serves as the error detail in the first branch and as the confirmation
     * message in the second.
     */
    fun showShareDialog(context: Context, list: ArrayList<*>, request: R3.b_2, errorNotListRes: Int) {
        if (E6.e_2.c(list)) {
            showErrorDialog(errorNotListRes, context)
        } else if (E6.e_2.e(list)) {
            showRequestDialog(context, errorNotListRes, request)
        }
    }

    fun showErrorDialog(res: Int, context: Context) {
        // The text of res is inserted into error_unexpected_format, so res must name a string
        // resource.
        val format = context.getString(R.string.error_unexpected_format, context.getString(res))
        val builder = J4.b_2(context, 0)
        builder.f(R.string.dialog_title_error)
        // Sets the dialog message directly on the builder's parameters
        builder.a.f = format
        builder.c(R.string.coroutine_exception_handler, DialogClickListener(context, 1))
        builder.b(android.R.string.cancel, null)
        builder.a().show()
    }

    fun showRequestDialog(context: Context, res: Int, request: R3.b_2) {
        val builder = J4.b_2(context, 0)
        builder.f(R.string.dialog_title_error)
        builder.g(res)

        // The yes button gets a listener built from the request, and the no button gets null.
        builder.c(R.string.btn_yes, O4_2(request, 1))
        builder.b(R.string.btn_no, null)
        builder.a().show()
    }
}
