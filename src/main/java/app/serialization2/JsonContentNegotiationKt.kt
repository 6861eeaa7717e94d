/*
 * Registers a kotlinx serialization converter for application/json with ktor content negotiation.
 */
package app.serialization2

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import kotlinx.serialization.json.Json

private val defaultJson: Json = Json(builderAction = JsonDefaultsConfigurator.DEFAULT)

fun ContentNegotiation.Config.registerJsonContent(json: Json) {
    val contentType = ContentType.Application.Json
    // Each call registers a converter that wraps the Json passed in, not defaultJson.
    register(contentType, KotlinxSerializationConverter(json))
}
