/*
 * Contract for a one-time migration, identified by id and gated by version.
 */
package app.migration

internal interface Migration {
    val id: String
    fun shouldRun(oldVersionCode: Int): Boolean
    fun run()
}
