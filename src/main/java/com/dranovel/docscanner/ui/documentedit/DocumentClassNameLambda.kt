/*
 * Returns the fully qualified JVM name of the given DocumentEditFragment class each time it is
 * called.
 */
package com.dranovel.docscanner.ui.documentedit

import kotlin.reflect.KClass

class DocumentClassNameLambda(private val kcalss: KClass<out DocumentEditFragment>) : () -> String {
    override fun invoke(): String {
        return kcalss.java.name
    }
}
