/*
 * Holds a property reference to ResultState's derived document.
 */
package app.result

internal class DocumentPropertyReference {
    companion object {
        val documentProperty = ResultState::document
    }
}
