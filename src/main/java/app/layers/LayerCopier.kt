/*
 * Turns an item tree into a layer tree. Each TextItem becomes a TextLayer with its fields copied,
 * each GroupItem becomes a GroupLayer filled by a recursive call, and items of any other type are
 * skipped.
 */
package app.layers

/**
 * Recursively copies layers from a source [GroupItem] into a
 * target [GroupLayer].
 */
object LayerCopier
{
	fun copyLayers( target:GroupLayer, source:GroupItem )
	{
		// Each new layer is inserted at its item's index in source.layers, so the target follows
		// the source order.
		for(( i, item )in source.layers.withIndex())
			when(item){
			is TextItem ->{
				val tl = TextLayer()
				tl.text = item.text
				tl.spans = item.spans
				tl.color = item.color
				tl.fontFace = item.fontFace
				tl.fontSize = item.fontSize
				tl.shadow = item.shadow
				tl.lineSpacing = item.lineSpacing
				tl.letterSpacing = item.letterSpacing
				tl.alignment = item.alignment
				tl.maxLines = item.maxLines
				tl.offsetX = item.offsetX
				tl.offsetY = item.offsetY
				tl.rotation = item.rotation
				tl.opacity = item.opacity
				target.insertLayer( i, tl )
			}
			is GroupItem ->{
				val gl = GroupLayer()
				gl.name = item.name
				gl.visible = item.visible
				gl.scaleX = item.scaleX
				gl.scaleY = item.scaleY
				gl.rotation = item.rotation
				gl.opacity = item.opacity
				gl.offsetX = item.offsetX
				gl.offsetY = item.offsetY
				gl.blendMode = item.blendMode
				// Children are copied into gl before gl itself is inserted into target.
				copyLayers( gl, item )
				target.insertLayer( i, gl )
			}
		}
	}
}
