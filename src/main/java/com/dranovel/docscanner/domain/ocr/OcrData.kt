/*
 * Root of the OCR result tree: a format version plus a list of OcrTextBlock, each holding lines
 * and a shape. With kotlinx it serializes the blocks under the short name "b". When parceled, the
 * block list is written as a count followed by each block's data inline, and it is read back
 * through OcrTextBlock.CREATOR.
 */
package com.dranovel.docscanner.domain.ocr

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OcrData(
    val ver: Int = 1,
    @SerialName("b") val blocks: List<OcrTextBlock>
) : Parcelable {

    /**
     * Lets callers build an instance from blocks alone, with ver fixed at 1.
     */
    constructor(blocks: List<OcrTextBlock>) : this(1, blocks)

    /**
     * Flattens the tree to plain text: a blank line between blocks, a newline between lines and a
     * single space between elements. For example, one block with elements "a" and "b\tc" followed
     * by a block with "d" gives "a b c\n\nd".
     */
    fun joinedText(): String =
        blocks.joinToString(separator = "\n\n", transform = { block ->
            block.lines.joinToString(
                separator = "\n",
                transform = { line ->
                    line.elements.joinToString(
                        separator = " ",
                        transform = { element ->
                            element.text.replace(whitespaceRegex, " ")
                        })
                })
        })

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ver)
        // The count goes first so the reader knows how many blocks to read. The blocks are written
        // inline rather than with writeParcelable, so no class name is stored and the reader must
        // call OcrTextBlock.CREATOR directly.
        parcel.writeInt(blocks.size)
        blocks.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<OcrData> {
            override fun createFromParcel(parcel: Parcel): OcrData {
                // ver is read first, matching the order in writeToParcel.
                val version = parcel.readInt()
                return OcrData(
                    version,
                    List(parcel.readInt()) {
                        OcrTextBlock.CREATOR.createFromParcel(parcel)
                    }
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<OcrData>(size)
        }

        /**
         * Matches one whitespace character at a time, so each tab or newline becomes one space and
         * runs of whitespace are not collapsed.
         */
        val whitespaceRegex = Regex("\\s")
    }
}
