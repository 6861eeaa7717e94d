/*
 * Fragment base that inflates a view binding with the function given to its constructor and holds
 * it only while the view exists.
 */
package com.dranovel.docscanner.ui.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * bindingOrNull is null outside the view lifecycle, so reading binding after onDestroyView throws.
 */
abstract class BindingFragment<T : ViewBinding>(private val inflateFunc: (LayoutInflater, ViewGroup?, Boolean) -> T) : Fragment() {
    var bindingOrNull: T? = null
        private set

    val binding: T
        get() = checkNotNull(bindingOrNull)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflateFunc(inflater, container, false).also {
            // attachToRoot is false so the fragment manager, not the inflater, adds the root view
            // to the container.
            bindingOrNull = it
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here drops view references that would otherwise outlive the
        // destroyed view.
        bindingOrNull = null
    }
}
