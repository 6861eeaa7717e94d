/*
 * Wraps a class reference as a function that returns its JVM class name.
 */
package com.dranovel.docscanner.ui.folder

import kotlin.reflect.KClass

class FolderViewModelClassNameFunction(private val kClass: KClass<*>) : () -> String {
    override fun invoke(): String {
        return kClass.java.name
    }
}
