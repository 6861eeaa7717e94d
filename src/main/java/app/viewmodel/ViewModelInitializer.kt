/*
 * Pairs a view model class with the lambda that builds it from creation extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

public class ViewModelInitializer<VM : ViewModel>
public constructor(public val clazz: KClass<VM>, public val initializer: (extras: CreationExtras) -> VM)
