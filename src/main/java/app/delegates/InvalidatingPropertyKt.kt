/*
 * Makes a View property delegate that calls invalidate() whenever the property's value changes.
 */
package app.delegates

import android.view.View

fun <T> View.invalidatingProperty(initialValue: T) = InvalidatingProperty(initialValue) { invalidate() }
