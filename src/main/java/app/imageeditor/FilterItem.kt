/*
 * Pairs a filter mode with the resource id of its display label.
 */
package app.imageeditor

import imagefilter.FilterMode

class FilterItem(
    val filterType: FilterMode,
    val labelRes: Int,
)
