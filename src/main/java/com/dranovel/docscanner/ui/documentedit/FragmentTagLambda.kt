/*
 * Forwards each invoke to the wrapped string provider through Kotlin interface delegation.
 */
package com.dranovel.docscanner.ui.documentedit

class FragmentTagLambda(private val stringProvider: () -> String) :
    Function0<String> by stringProvider
