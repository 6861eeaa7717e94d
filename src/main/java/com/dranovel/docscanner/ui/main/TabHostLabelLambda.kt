/*
 * Wraps a string-returning lambda as a Function0, and each invoke calls labelGetter again.
 */
package com.dranovel.docscanner.ui.main

class TabHostLabelLambda(val labelGetter: () -> String) :
  Function0<String> {
  override fun invoke() = labelGetter()
}
