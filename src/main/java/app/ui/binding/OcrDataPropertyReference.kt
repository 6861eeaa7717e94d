/*
 * Property reference to DocumentEditItemState.ocrData. Its descriptor names a getter that returns
 * DocumentPageOcrData, and get casts the receiver to DocumentEditItemState.
 */
package app.ui.binding

import kotlin.jvm.internal.PropertyReference1Impl

object OcrDataPropertyReference :
    PropertyReference1Impl(
        DocumentEditItemState::class.java,
        "ocrData",
        "getOcrData()Lcom/dranovel/docscanner/domain/document/DocumentPageOcrData;",
        0,
    ) {
    override fun get(receiver: Any?): Any? {
        return (receiver as DocumentEditItemState).ocrData
    }
}
