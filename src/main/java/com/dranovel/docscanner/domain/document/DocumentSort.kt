/*
 * Orders documents and folders by a SortOrder's field and direction. Each entity maps a field to a
 * comparable key through sortKey, and the sort functions compare those keys. String keys go
 * through the given Collator, and other keys use their natural ordering.
 */
package com.dranovel.docscanner.domain.document

import app.document.ui.SortDirection
import app.document.ui.SortField
import java.text.Collator

/**
 * Newest first.
 */
val defaultSortOrder =
    SortOrder(
        field = SortField.CreatedAt,
        direction = SortDirection.Descending,
    )

val nameAndCreatedFields = setOf(SortField.Name, SortField.CreatedAt)

/**
 * Fields other than Name and CreatedAt map to the constant 0. All documents then tie, and the
 * stable sortedWith keeps the input order.
 */
fun Document.sortKey(field: SortField): Comparable<*> =
    when (field) {
        SortField.Name -> property.title
        SortField.CreatedAt -> createdAt
        else -> 0
    }

fun Folder.sortKey(field: SortField): Comparable<*> =
    when (field) {
        SortField.Name -> name
        SortField.CreatedAt -> createdAt
        else -> 0
    }

/**
 * Descending order swaps the two operands instead of reversing an ascending sort. Ties therefore
 * keep their input order in both directions. The unchecked cast holds because both keys come from
 * the same field and so share a type.
 */
@Suppress("UNCHECKED_CAST")
fun SortOrder.sortDocuments(
    documents: List<Document>,
    collator: Collator,
): List<Document> =
    if (direction == SortDirection.Ascending) {
        documents.sortedWith(
            Comparator { thisDocument, otherDocument ->
                val thisKey =
                    thisDocument.sortKey(field)
                val otherKey =
                    otherDocument.sortKey(field)
                // Titles are compared by the collator for locale-aware ordering rather than by raw
                // char codes.
                if (thisKey is String && otherKey is String) {
                    collator.compare(thisKey, otherKey)
                } else {
                    (thisKey as Comparable<Comparable<*>>).compareTo(otherKey as Comparable<*>)
                }
            },
        )
    } else {
        // Keys are taken from the operands in swapped order, so larger keys come first.
        documents.sortedWith(
            Comparator { thisDocument, otherDocument ->
                val thisKey =
                    otherDocument.sortKey(field)
                val otherKey =
                    thisDocument.sortKey(field)
                if (thisKey is String && otherKey is String) {
                    collator.compare(thisKey, otherKey)
                } else {
                    (thisKey as Comparable<Comparable<*>>).compareTo(otherKey as Comparable<*>)
                }
            },
        )
    }

/**
 * This works the same as sortDocuments, using the folder's name and creation time as keys.
 */
@Suppress("UNCHECKED_CAST")
fun SortOrder.sortFolders(
    folders: List<Folder>,
    collator: Collator,
): List<Folder> =
    if (direction == SortDirection.Ascending) {
        folders.sortedWith(
            Comparator { thisFolder, otherFolder ->
                val thisKey =
                    thisFolder.sortKey(field)
                val otherKey =
                    otherFolder.sortKey(field)
                if (thisKey is String && otherKey is String) {
                    collator.compare(thisKey, otherKey)
                } else {
                    (thisKey as Comparable<Comparable<*>>).compareTo(otherKey as Comparable<*>)
                }
            },
        )
    } else {
        folders.sortedWith(
            Comparator { thisFolder, otherFolder ->
                val thisKey =
                    otherFolder.sortKey(field)
                val otherKey =
                    thisFolder.sortKey(field)
                if (thisKey is String && otherKey is String) {
                    collator.compare(thisKey, otherKey)
                } else {
                    (thisKey as Comparable<Comparable<*>>).compareTo(otherKey as Comparable<*>)
                }
            },
        )
    }
