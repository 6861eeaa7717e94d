/*
 * Creates view models by finding the initializer registered for the requested class and invoking
 * it with the creation extras. The single-argument `create` always throws.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory(private vararg val initializers: ViewModelInitializer<*>) :
  ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
    val clazz = modelClass.kotlin
    // Matching is by exact class equality, so a subclass or superclass of a registered class does
    // not match. If a class is registered twice, the first initializer wins.
    val initializer = initializers.firstOrNull { it.clazz == clazz }
    val viewModel = initializer?.initializer?.invoke(extras)
    // Throws IllegalArgumentException naming the class when no initializer matched.
    requireNotNull(viewModel) { "No initializer set for given class ${clazz.qualifiedName}" }
    @Suppress("UNCHECKED_CAST")
    return viewModel as T
  }

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    throw UnsupportedOperationException(
      "`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error."
    )
  }
}
