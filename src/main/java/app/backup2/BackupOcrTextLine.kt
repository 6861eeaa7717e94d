/*
 * Serializable backup record of one recognised text line, with its elements, angle and shape
 * stored under short keys.
 */
package app.backup2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BackupOcrTextLine(
    @SerialName("t") val text: String,
    @SerialName("e") val elements: List<BackupOcrTextElement>,
    @SerialName("a") val angle: Float,
    @SerialName("s") val shape: BackupOcrShape
)
