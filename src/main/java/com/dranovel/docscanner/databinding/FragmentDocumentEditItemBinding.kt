package com.dranovel.docscanner.databinding

/** A page of the page viewer: the same views as the OCR photo card it stands for. */
typealias FragmentDocumentEditItemBinding = app.databinding.OcrPhotoCardBinding
