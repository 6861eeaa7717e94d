/*
 * Returns the fully qualified JVM name of the given DocumentEditItemFragment class on each call.
 */
package com.dranovel.docscanner.ui.documentedit

import kotlin.reflect.KClass

class ItemClassNameLambda(private val kcalss: KClass<out DocumentEditItemFragment>) : () -> String {
    override fun invoke(): String {
        return kcalss.java.name
    }
}
