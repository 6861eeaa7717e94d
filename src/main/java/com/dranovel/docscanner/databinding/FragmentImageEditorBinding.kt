/*
 * Inflates the image editor layout and collects its views into one binding. There is no separate
 * bind, so a binding comes only from a fresh inflation. Each view is found with findViewById on
 * the new root, and its type is inferred from the constructor parameter it fills.
 */
package com.dranovel.docscanner.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.dranovel.docscanner.R

/** The image editor's views: close and save, the page pager, the filter bar, the rotate, adjust and remove buttons. */
class FragmentImageEditorBinding private constructor(
    private val rootView: LinearLayout,
    val closeButton: Button,
    val saveButton: Button,
    val viewPager: ViewPager2,
    val filterBar: LinearLayout,
    val rotation90ccw: Button,
    val rotation90cw: Button,
    val adjustButton: Button,
    val removeButton: Button,
) : ViewBinding {
    /**
     * Declared as View, so callers get no LinearLayout type from getRoot even though rootView is
     * one.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentImageEditorBinding {
            val root = inflater.inflate(R.layout.fragment_image_editor, parent, false)
            // The parent!! throws a NullPointerException when attachToParent is true but parent is
            // null.
            if (attachToParent) parent!!.addView(root)
            // The root must be a LinearLayout, or this cast throws a ClassCastException before any
            // view is looked up.
            return FragmentImageEditorBinding(
                root as LinearLayout, root.findViewById(R.id.close_button), root.findViewById(R.id.save_button),
                root.findViewById(R.id.view_pager), root.findViewById(R.id.filter_bar),
                root.findViewById(R.id.rotation_90_ccw), root.findViewById(R.id.rotation_90_cw),
                root.findViewById(R.id.adjust_button), root.findViewById(R.id.remove_button),
            )
        }
    }
}
