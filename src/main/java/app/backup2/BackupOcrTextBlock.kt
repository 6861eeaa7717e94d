/*
 * Serializable OCR text block, with its lines under key "l" and its shape under "s".
 */
package app.backup2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BackupOcrTextBlock(
    @SerialName("l")
    val elements: List<BackupOcrTextLine>,
    @SerialName("s")
    val shape: BackupOcrShape
)
