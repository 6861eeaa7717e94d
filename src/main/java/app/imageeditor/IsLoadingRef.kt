/*
 * Reports an item as loading while it renders or applies a filter.
 */
package app.imageeditor

object IsLoadingRef : (ImageEditorItemState) -> Boolean by ({
    it.isRendering || it.isApplyingFilter
})
