package com.dranovel.docscanner.databinding

/** The document menu's view binding; the same views as the compact page list item it stands for. */
typealias FragmentDocumentMenuDialogBinding = app.databinding.PageListItemCompactBinding
