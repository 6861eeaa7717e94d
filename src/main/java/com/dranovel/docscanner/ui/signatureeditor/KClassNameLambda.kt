/*
 * Returns the Java name of classRef each time it is invoked.
 */
package com.dranovel.docscanner.ui.signatureeditor

import kotlin.reflect.KClass

class KClassNameLambda(val classRef: KClass<*>) : () -> String {

	override fun invoke(): String = classRef.java.name
}
