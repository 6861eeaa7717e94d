package com.dranovel.docscanner.ui.documents

/** What the Documents tab shows: the list (Okay) or the empty placeholder (NoDocuments). */
enum class DocumentsState {
    Okay,
    NoDocuments,
}
