/*
 * Serializable OCR result, storing its text blocks under the key "b".
 */
package app.backup2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BackupOcrData(
    @SerialName("b")
    val blocks: List<BackupOcrTextBlock>
)
