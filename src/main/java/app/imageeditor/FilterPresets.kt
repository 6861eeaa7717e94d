/*
 * One FilterItem per FilterMode entry in declaration order, built once on first access.
 */
package app.imageeditor

import imagefilter.FilterMode

object FilterPresets {
    val presets: List<FilterItem> by lazy {
        FilterMode.entries.map { FilterItem(it, it.labelRes) }
    }
}
