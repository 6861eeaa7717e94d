/*
 * Serializable holder for a time value received as a Long.
 */
package app.checkin2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.docscanner.domain.checkin.ApiTimeResponse")
data class ApiTimeResponse(val time: Long)
