/*
 * Inflates the splash layout and wraps it in a binding after checking that four required views
 * exist. As a three-argument function object, it can be passed to code that expects an inflater of
 * that shape. Its invoke method returns a binding of the root and the loader, or throws.
 */
package com.dranovel.docscanner.ui.splash

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranovel.docscanner.R
import com.dranovel.docscanner.databinding.FragmentSplashBinding

object FragmentSplashBindingInflater :
  (LayoutInflater, ViewGroup?, Boolean) -> FragmentSplashBinding {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): FragmentSplashBinding {
    // Inflating unattached keeps view as the layout root; parent must be non-null when
    // attachToParent is true.
    val view = inflater.inflate(R.layout.fragment_splash, parent, false)
    if (attachToParent) {
      parent!!.addView(view)
    }

    // Tracks the first required view that could not be found.
    var missingId = R.id.icon_view
    // Each level sets missingId to the next ID before looking it up, so the exception names the
    // first view not found.
    if (view.findViewById<AppCompatImageView>(R.id.icon_view) != null) {
      missingId = R.id.loader_view
      val loaderView = view.findViewById<ProgressBar>(R.id.loader_view)
      if (loaderView != null) {
        missingId = R.id.name_logo_subtitle
        if (view.findViewById<TextView>(R.id.name_logo_subtitle) != null) {
          missingId = R.id.name_logo_view
          if (view.findViewById<AppCompatImageView>(R.id.name_logo_view) != null) {
            val rootView = view as ConstraintLayout
            return FragmentSplashBinding(
              rootView,
              loaderView
            )
          }
        }
      }
    }

    throw NullPointerException(
      "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
    )
  }
}
