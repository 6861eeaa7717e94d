package app.util4

import com.dranovel.docscanner.R

/**
 * Error shown as text: no app could be started to open it (gallery, PDF viewer).
 */
object ResourceRefQ : ResourceId(R.string.error_openAppFailed)
