package app.document.ui

/**
 * The two kinds of entity a list holds: folders and documents.
 */
enum class EntityType {
    Folder,
    Document,
}
