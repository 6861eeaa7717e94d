/*
 * Coroutine context element carrying a factor, found in a context through its companion key.
 */
package core

import kotlin.coroutines.CoroutineContext

interface Measurable : CoroutineContext.Element {

  val factor: Float

  companion object : CoroutineContext.Key<Measurable>
}
