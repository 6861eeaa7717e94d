package com.dranovel.docscanner.ui.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * binding is null outside the view lifecycle, so using binding!! after onDestroyView throws.
 */
abstract class BindingFragment<T : ViewBinding>(private val inflateFunc: (LayoutInflater, ViewGroup?, Boolean) -> T) : Fragment() {
    var binding: T? = null
        private set

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflateFunc(inflater, container, false).also {
            binding = it
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so a fragment kept on the back stack does not hold its old views.
        binding = null
    }
}
