/*
 * Inflates a layout resource and builds an EditorToolbarBinding from its child views, looking each
 * one up by numeric id in a fixed order. The lookups are nested, so the first missing view ends
 * the chain, and missingId always holds the id of the lookup in progress. The app bar, text input
 * layout and scroll view are only checked for presence. The root, edit text, linear layout, button
 * and toolbar are handed to the binding.
 */
package com.dranovel.docscanner.ui.redeemcode

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dranovel.docscanner.ui.widgets.FlatAppBarLayout
import app.databinding.EditorToolbarBinding
import androidx.viewbinding.ViewBindings

internal val Inflater: (LayoutInflater, ViewGroup?, Boolean) -> EditorToolbarBinding =
  Inflater@{ inflater, parent, attachToParent ->
    val root = inflater.inflate(2131558556, parent, false)
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws.
      parent!!.addView(root)
    }

    // Id of the view being looked up; reported when that view is missing.
    var missingId = 2131361991
    if (ViewBindings.findChildViewById<android.view.View>(root, 2131361991) as FlatAppBarLayout? != null) {
      missingId = 2131362130
      val editText = ViewBindings.findChildViewById<android.view.View>(root, 2131362130) as TextInputEditText?
      if (editText != null) {
        missingId = 2131362131
        if (ViewBindings.findChildViewById<android.view.View>(root, 2131362131) as TextInputLayout? != null) {
          missingId = 2131362150
          val fill = ViewBindings.findChildViewById<android.view.View>(root, 2131362150) as LinearLayout?
          if (fill != null) {
            // The layout's root must be a CoordinatorLayout; any other root type fails this cast
            // instead of producing the missing-view message.
            val coordinatorLayout = root as CoordinatorLayout
            missingId = 2131362759
            val button = ViewBindings.findChildViewById<android.view.View>(root, 2131362759) as MaterialButton?
            if (button != null) {
              missingId = 2131362807
              if (ViewBindings.findChildViewById<android.view.View>(root, 2131362807) as NestedScrollView? != null) {
                missingId = 2131362965
                val toolbar = ViewBindings.findChildViewById<android.view.View>(root, 2131362965) as MaterialToolbar?
                if (toolbar != null) {
                  return@Inflater EditorToolbarBinding(
                    coordinatorLayout, editText, fill, button,
                    toolbar
                  )
                }
              }
            }
          }
        }
      }
    }

    // This is reached only after a lookup returns null. getResourceName turns missingId into its
    // full resource name for the message.
    val resName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resName)
  }
