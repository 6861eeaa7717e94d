/*
 * Serializable OCR text element, with its text, angle and shape under the keys "t", "a" and "s".
 */
package app.backup2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BackupOcrTextElement(
    @SerialName("t")
    val text: String,
    @SerialName("a")
    val angle: Float,
    @SerialName("s")
    val shape: BackupOcrShape
)
