/*
 * Inflates the subsampling image layout binding and is handed to the base fragment, so each image
 * page can build its view.
 */
package com.dranovel.docscanner.ui.imageselection

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SubsamplingImageBinding

object ItemBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SubsamplingImageBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubsamplingImageBinding {
    return SubsamplingImageBinding.inflate(inflater, parent, attachToParent)
  }
}
