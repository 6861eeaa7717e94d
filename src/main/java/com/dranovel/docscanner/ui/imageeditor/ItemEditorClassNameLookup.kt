/*
 * Returns the fully qualified JVM name of the given class when invoked.
 */
package com.dranovel.docscanner.ui.imageeditor

import kotlin.reflect.KClass

class ItemEditorClassNameLookup(private val klass: KClass<*>) : () -> String {
    override fun invoke(): String {
        return klass.java.name
    }
}
