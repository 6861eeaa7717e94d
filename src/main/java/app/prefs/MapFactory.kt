/*
 * Function object that returns a new, empty HashMap on every call.
 */
package app.prefs

object MapFactory : () -> MutableMap<Any, Any> {
  override fun invoke(): MutableMap<Any, Any> = HashMap()
}
