/*
 * Carries out one ShareViewModel effect on MainActivity. It starts a share chooser, reports where
 * saved files went, offers to open the gallery, or shows an error. A failed share is logged and
 * shown as a toast. The other branches report through the activity's snackbar host, and some add
 * an action that runs only when the user taps it.
 */
package com.dranovel.docscanner.ui.main

import android.content.Intent
import app.analytics.Events
import app.features.showDomainError
import app.util4.ResourceRefQ
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.main.ShareViewModel.ShareEffect
import errors.AppError
import common.ErrorToasts
import logging.AppLog
import app.main.navigation.PdfOpenAction
import share.createShareIntent
import snackbar.SnackbarMessage
import storage.externalRootPath

class ShareUiCollector(
  private val activity: MainActivity,
  private val event: ShareEffect,
) {
  fun collect() {
    when (event) {
      is ShareEffect.ShareFileWithNameEffect -> {
        // Any throwable, including the case where no activity can receive the intent, is logged
        // and shown as a generic error toast instead of crashing.
        try {
          val args = createShareIntent(activity, event.files, event.name)
          activity.startActivity(args)
        } catch (e: Throwable) {
          AppLog.d(e, "Failed to start shareIntent")
          ErrorToasts.show(activity, AppError.GENERIC)
        }
      }

      is ShareEffect.SaveFilesEffect -> {
        // An empty file list shows nothing.
        if (event.files.isNotEmpty()) {
          val firstFile = event.files[0]

          // Shown path is relative to the external storage root.
          val firstFilePath =
            (firstFile.parentFile ?: firstFile)
              .absolutePath
              .let { path ->
                when {
                  // The parent directory is shown, or the file itself when it has no parent. For
                  // example, with a root of /r, /r/Docs/a.pdf shows /Docs, and a path outside the
                  // root is shown in full.
                  path.startsWith(externalRootPath, ignoreCase = false) -> {
                    path.substring(externalRootPath.length)
                  }

                  else -> path
                }
              }.let {
                // A folder equal to the root leaves an empty string, which is shown as <root>.
                if (it.isEmpty()) {
                  "<root>"
                } else {
                  it
                }
              }

          // Only a single file gets an Open action, built by PdfOpenAction for that file. Several
          // files get the same message, naming the first file's folder, with no action.
          if (event.files.size == 1) {
            val message =
              activity.getString(
                R.string.share_fileExported,
                firstFilePath,
              )
            val actionLabel = activity.getString(R.string.common_open)

            activity.snackbarHost().show(
              SnackbarMessage(
                message,
                0,
                actionLabel,
                PdfOpenAction(activity, firstFile),
              ),
            )
          } else {
            val message =
              activity.getString(
                R.string.share_fileExported,
                firstFilePath,
              )

            activity.snackbarHost().show(
              SnackbarMessage(
                message,
                0,
              ),
            )
          }
        }
      }

      is ShareEffect.ShareFilesEffect -> {
        // No share is started here. The user gets a message and an Open action that launches the
        // gallery.
        val message =
          activity.getString(
            R.string.share_tooManyFiles,
          )
        val actionLabel = activity.getString(R.string.common_open)

        activity.snackbarHost().show(
          SnackbarMessage(
            message,
            0,
            actionLabel,
            {
              // Opens the gallery app; any failure, a missing gallery app included, is logged and
              // shown.
              Events.MainEvents.click("openGallery").send()
              // The click event above is sent before this attempt, so it is recorded even when the
              // launch fails.
              try {
                activity.startActivity(
                  Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_GALLERY).addFlags(268468224),
                )
              } catch (e: Throwable) {
                AppLog.error(e, "Failed to open gallery app")
                activity.showDomainError(ResourceRefQ)
              }
            },
          ),
        )
      }

      is ShareEffect.ErrorEffect -> {
        // This works like the OnError branch of EventUiCollector: the error supplies its string
        // resource.
        activity.snackbarHost().show(
          SnackbarMessage(
            activity.getString(event.error.resId),
          ),
        )
      }
    }
  }
}
