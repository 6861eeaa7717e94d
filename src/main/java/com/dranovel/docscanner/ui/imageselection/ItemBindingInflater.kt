package com.dranovel.docscanner.ui.imageselection

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dranovel.docscanner.databinding.FragmentImageSelectionItemBinding

/**
 * Inflates the item layout for BaseAppFragment, forwarding attachToParent unchanged.
 */
object ItemBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentImageSelectionItemBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentImageSelectionItemBinding {
    return FragmentImageSelectionItemBinding.inflate(inflater, parent, attachToParent)
  }
}
