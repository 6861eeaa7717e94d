/*
 * Takes purchase results with a message, and plain debug messages.
 */
package app.premium

/**
 * Writes logs.
 */
interface PurchaseLogger {
    fun log(result: PurchaseResult, message: String)
    fun logDebug(message: String)
}
