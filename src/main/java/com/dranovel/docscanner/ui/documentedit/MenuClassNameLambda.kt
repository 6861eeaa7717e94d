/*
 * Returns the JVM name of any class, with no bound on its type.
 */
package com.dranovel.docscanner.ui.documentedit

import kotlin.reflect.KClass

class MenuClassNameLambda(private val kcalss: KClass<*>) : () -> String {
    override fun invoke(): String {
        return kcalss.java.name
    }
}
