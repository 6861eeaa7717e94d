/*
 * Wraps a Kotlin class in a lambda that returns its JVM class name.
 */
package com.dranovel.docscanner.ui.result

import kotlin.reflect.KClass

fun classNameProvider(kClass: KClass<*>): () -> String {
  return { kClass.java.name }
}
