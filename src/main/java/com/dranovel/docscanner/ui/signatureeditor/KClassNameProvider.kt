/*
 * Returns the Java name of the wrapped class on every call.
 */
package com.dranovel.docscanner.ui.signatureeditor

import kotlin.reflect.KClass

class KClassNameProvider(val classRef: KClass<*>) : () -> String {

	override fun invoke(): String = classRef.java.name
}
