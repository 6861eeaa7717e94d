package app.util4

import com.dranovel.docscanner.R

/**
 * No app could be started for the request (a gallery app, a PDF viewer).
 */
object ResourceRefQ : ResourceId(R.string.error_noAppToOpen)
