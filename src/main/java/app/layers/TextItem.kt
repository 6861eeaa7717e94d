/*
 * Holds an immutable description of a text layer with value equality over all fourteen constructor
 * properties. Its hashCode mixes the same fourteen properties, so equal items always give equal
 * hashes.
 */
package app.layers

import Aa.b_2

class TextItem(
	val text:        String,
	val spans:       List<PushSpan>,
	val color:       Int,
	val fontFace:    b_2?,
	val fontSize:    Float,
	val shadow:      b_2?,
	val lineSpacing: Float,
	val letterSpacing: Float,
	val alignment:   Int,
	val maxLines:    Int,
	val offsetX:     Float,
	val offsetY:     Float,
	val rotation:    Float,
	val opacity:     Float,
):LayerItem()
{
	override fun equals( other:Any? ):Boolean
	{
		if( this === other ) return true
		// Comparing javaClass instead of using an is check means an instance of a subclass is
		// never equal to a plain TextItem.
		if( other == null || javaClass != other.javaClass ) return false
		other as TextItem
		if( text != other.text ) return false
		if( fontFace != other.fontFace ) return false
		if( fontSize != other.fontSize ) return false
		if( shadow != other.shadow ) return false
		if( lineSpacing != other.lineSpacing ) return false
		if( letterSpacing != other.letterSpacing ) return false
		if( alignment != other.alignment ) return false
		if( maxLines != other.maxLines ) return false
		if( offsetX != other.offsetX ) return false
		if( offsetY != other.offsetY ) return false
		if( rotation != other.rotation ) return false
		if( opacity != other.opacity ) return false
		if( color != other.color ) return false
		// List equality compares spans element by element in order, so the same spans in a
		// different order make two items unequal.
		return spans == other.spans
	}

	// color is mixed in last
	override fun hashCode():Int
	{
		var result = text.hashCode()
		result = 31 * result + spans.hashCode()
		// Each step multiplies the running hash by 31 before adding the next field. A null
		// fontFace or shadow adds 0.
		result = 31 * result + ( fontFace?.hashCode() ?: 0 )
		result = 31 * result + fontSize.hashCode()
		result = 31 * result + ( shadow?.hashCode() ?: 0 )
		result = 31 * result + lineSpacing.hashCode()
		result = 31 * result + letterSpacing.hashCode()
		result = 31 * result + alignment
		result = 31 * result + maxLines
		result = 31 * result + offsetX.hashCode()
		result = 31 * result + offsetY.hashCode()
		result = 31 * result + rotation.hashCode()
		result = 31 * result + opacity.hashCode()
		result = 31 * result + color
		return result
	}
}
