/*
 * Forwards each invocation to the wrapped String supplier and returns its result.
 */
package com.dranovel.docscanner.ui.document

internal class DocumentFragmentStringProvider(
    private val provider: Function0<String>,
) : Function0<String> {
    override operator fun invoke(): String {
        return this.provider.invoke()
    }
}
