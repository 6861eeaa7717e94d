package app.di

import app.document.ui.PaperSize

/** The page size a new document gets until another is chosen in the settings. */
val PAGE_SIZE_DEFAULT: PaperSize = PaperSize.A4
