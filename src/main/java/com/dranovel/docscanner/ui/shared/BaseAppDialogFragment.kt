/*
 * Adds screen tracking to the binding dialog base. It pushes in onCreate and pops in onDestroy,
 * and both steps read the same flag, so a dialog built with tracking disabled is never pushed or
 * popped.
 */
package com.dranovel.docscanner.ui.shared

import app.analytics.ScreenTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.inject

abstract class BaseAppDialogFragment<T : ViewBinding>(
    inflateFunc: (LayoutInflater, ViewGroup?, Boolean) -> T,
    private val trackingDisabled: Boolean,
) : BindingDialogFragment<T>(inflateFunc) {
    private val tracker by inject<ScreenTracker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!trackingDisabled) {
            tracker.pushDialogFragment(this)
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        if (!trackingDisabled) {
            tracker.popDialogFragment(this)
        }
    }
}
