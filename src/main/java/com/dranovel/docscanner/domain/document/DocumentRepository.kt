package com.dranovel.docscanner.domain.document

/**
 * The documents and pages store. Only the load-error type is declared here so far: the document
 * screen's state carries it in its results.
 */
interface DocumentRepository {
    enum class LoadError {
        NotFound,
        IllegalState,
        DuplicatedEntity,
        UnknownError,
        UpdateError
    }
}
