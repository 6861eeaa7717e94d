package app.async2

/**
 * Not an AsyncResult, so it stays outside exhaustive when checks.
 */
object AsyncEmpty : ValueSupplier<Any, Any> {
  override fun invoke(): Any? = null
}
