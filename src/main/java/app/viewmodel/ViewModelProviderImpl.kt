/*
 * Returns the view model stored under a key when it is an instance of the requested class.
 * Otherwise it creates one through the factory, with the key added to the extras. The new model is
 * stored under that key, replacing any entry of another type.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.viewmodel.internal.ViewModelKey
import kotlin.reflect.KClass

internal class ViewModelProviderImpl(
  private val store: ViewModelStore,
  private val factory: ViewModelProvider.Factory,
  private val extras: CreationExtras,
) {
  @Suppress("UNCHECKED_CAST")
  fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T {
    val viewModel = store[key]
    // A missing entry is null, which is not an instance, so it falls through to creation.
    if (modelClass.isInstance(viewModel)) {
      (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
      return viewModel as T
    } else {
      val extrasPlus = MutableCreationExtras(extras)
      // The key is added to a copy of the extras, so the factory can read it via `ViewModelKey`.
      extrasPlus.map[ViewModelKey] = key
      // AbstractMethodError is thrown at runtime when the factory's class lacks that overload, so
      // the older `create` overloads are tried in turn.
      return try {
        factory.create(modelClass, extrasPlus)
      } catch (e: AbstractMethodError) {
        try {
          factory.create(modelClass.java, extrasPlus)
        } catch (e: AbstractMethodError) {
          factory.create(modelClass.java)
        }
      }.also { store.put(key, it) }
    }
  }
}
