package errors

import androidx.annotation.StringRes
import com.dranovel.docscanner.R

/**
 * An error the app shows to the user: resId is the message shown in a toast or a snackbar.
 */
abstract class AppError(@StringRes val resId: Int) {
    companion object {
        val GENERIC: AppError get() = GenericError
    }
}

object GenericError : AppError(R.string.error_generic)

object UnknownError : AppError(R.string.error_generic)

object UnknownAppError : AppError(R.string.error_generic)

object PageNotFoundError : AppError(R.string.error_pageNotFound)

object NoTextFoundError : AppError(R.string.common_noTextFound)

object InvalidImportDataError : AppError(R.string.error_invalidImportData)

object UnsupportedFileTypeError : AppError(R.string.error_unsupportedFileType)
