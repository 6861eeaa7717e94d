package app.imageeditor

import com.dranovel.docscanner.domain.imagefilter.ImageFilterType

/**
 * Returns null whenever the state holds no active filter type.
 */
object ActiveFilterTypeRef : (EditorState) -> ImageFilterType? by ({ it.activeFilterType })
