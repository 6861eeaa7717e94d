/*
 * Returns the fully qualified JVM name of the given DocumentEditMenuDialogFragment class on each
 * call.
 */
package com.dranovel.docscanner.ui.documentedit

import kotlin.reflect.KClass

class EditClassNameLambda(private val kcalss: KClass<out DocumentEditMenuDialogFragment>) : () -> String {
    override fun invoke(): String {
        return kcalss.java.name
    }
}
