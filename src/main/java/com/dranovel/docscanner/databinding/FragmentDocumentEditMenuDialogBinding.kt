package com.dranovel.docscanner.databinding

/** The page menu's view binding: the same header and list as the document menu's. */
typealias FragmentDocumentEditMenuDialogBinding = app.databinding.PageListItemCompactBinding
