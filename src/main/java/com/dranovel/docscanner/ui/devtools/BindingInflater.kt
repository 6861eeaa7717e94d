/*
 * A stateless singleton handed to the base fragment. It inflates the dev tools view binding from
 * an inflater, an optional container and an attach-to-parent flag.
 */
package com.dranovel.docscanner.ui.devtools

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dranovel.docscanner.databinding.FragmentDevToolsBinding

internal object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentDevToolsBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentDevToolsBinding = FragmentDevToolsBinding.inflate(inflater, container, attachToParent)
}
