/*
 * Supplies a language code and time-zone id as plain strings.
 */
package app.locale

interface LocaleProvider {
    val language: String
    val timeZoneId: String
}
