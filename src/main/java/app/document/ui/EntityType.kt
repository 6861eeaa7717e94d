package app.document.ui

/**
 * The kind of entity an EntityId points at; stored and parcelled by constant name.
 */
enum class EntityType {
    Folder,
    Document
}
