/*
 * Base bottom sheet fragment that inflates a view binding and reports its lifetime to the screen
 * tracker. It builds its dialog with shape animations off and a show listener told whether the
 * navigation bar is light. The tracker push in onCreate is matched by a pop in onDestroy, and the
 * binding lives from onCreateView to onDestroyView. The nested dialog keeps its window's
 * navigation bar color across attachment and can add a light status bar.
 */
package com.dranovel.docscanner.ui.shared

import app.analytics.ScreenTracker
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialogs.DialogShowListener
import org.koin.android.ext.android.inject

abstract class BaseAppBottomSheetDialogFragment<T : ViewBinding>(
    private val inflateFunc: (LayoutInflater, ViewGroup?, Boolean) -> T,
) : BottomSheetDialogFragment() {
    private val tracker by inject<ScreenTracker>()

    /**
     * Null before onCreateView and after onDestroyView; reading binding in those windows throws
     * IllegalStateException.
     */
    var bindingOrNull: T? = null
        private set

    val binding: T
        get() = checkNotNull(bindingOrNull)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker.pushDialogFragment(this)
    }

    @SuppressLint("RestrictedApi", "VisibleForTests")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // fullScreen is true only when the runtime class name equals that exact string, so
        // renaming or moving that class turns it off.
        val dialog = FullScreenBottomSheetDialog(requireContext(), fullScreen = javaClass.name == "com.dranovel.docscanner.ui.imageeditor.ImageEditorAdjustmentDialogFragment", theme)
        dialog.behavior.disableShapeAnimations()
        // A missing window or decor view reads as flags 0, which counts as a dark navigation bar.
        val systemUiVisibility = dialog.window?.decorView?.systemUiVisibility ?: 0
        val isLightNavigationBar =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                (systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) != 0
        dialog.setOnShowListener(DialogShowListener(isLightNavigationBar, dialog, this))
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflateFunc(inflater, container, false).also {
            bindingOrNull = it
        }.root

    final override fun onDestroy() {
        super.onDestroy()
        tracker.popDialogFragment(this)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        bindingOrNull = null
    }

    open fun setupDialog(dialog: FullScreenBottomSheetDialog) {}

    class FullScreenBottomSheetDialog(context: Context, val fullScreen: Boolean, theme: Int) : BottomSheetDialog(context, theme) {
        override fun onAttachedToWindow() {
            // The superclass attach runs with a transparent navigation bar color, and the earlier
            // color is put back afterwards. Without a window there is nothing to restore.
            val previousNavigationBarColor = window?.navigationBarColor
            window?.navigationBarColor = Color.TRANSPARENT
            super.onAttachedToWindow()
            if (previousNavigationBarColor != null) {
                window?.navigationBarColor = previousNavigationBarColor
            }
            // The light status bar flag needs API 23. It is OR-ed into the existing flags so other
            // flags survive, and only for full screen dialogs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && fullScreen) {
                window?.decorView?.let { decorView ->
                    val flags = decorView.systemUiVisibility
                    decorView.systemUiVisibility = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }
    }
}
