package com.dranovel.docscanner.ui.result

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dranovel.docscanner.R
import com.dranovel.docscanner.databinding.FragmentResultBinding

object ResultBindingInflater {
    val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> FragmentResultBinding = { inflater, parent, attachToParent ->
        val rootView = inflater.inflate(R.layout.fragment_result, parent, false)
        if (attachToParent) {
            // Inflating unattached and adding afterwards keeps rootView as the layout root;
            // requesting attachment with a null parent throws.
            parent!!.addView(rootView)
        }
        // Looks up every required child view and throws with the resource name of the first missing one
        FragmentResultBinding.bind(rootView)
    }
}
