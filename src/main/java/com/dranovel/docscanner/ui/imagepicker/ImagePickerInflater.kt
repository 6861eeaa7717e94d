/*
 * Builds the picker screen's view binding: it inflates the layout, optionally attaches it to the
 * container, then looks up ten child views by id in a fixed order. Each lookup must succeed before
 * the next runs. The first one that fails ends the chain, and its id is turned into a resource
 * name for the thrown exception. On success, the nine views other than the app bar, plus the root
 * cast to CoordinatorLayout, go into the binding constructor.
 */
package com.dranovel.docscanner.ui.imagepicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.dranovel.docscanner.databinding.FragmentImagePickerBinding
import com.dranovel.docscanner.ui.widgets.FlatAppBarLayout
import com.dranovel.docscanner.ui.widgets.PictureCollectionView
import androidx.viewbinding.ViewBindings

object ImagePickerInflater {
    fun inflate(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentImagePickerBinding {
        // Inflated without attaching, so this method controls attachment; when the caller asks to
        // attach, the view is added to container here, and a null container then fails on the
        // non-null assertion.
        val view =
            layoutInflater.inflate(
                2131558547,
                container,
                false
            )
        if (attachToRoot) {
            container!!.addView(view)
        }
        // Child views are looked up in turn; the id of the first missing one is reported.
        var missingId = 2131361991
        // missingId is set to the next id before each lookup, so at any exit it names the view
        // that was not found. For example, if frameOne is absent, missingId already holds its id
        // and control falls through to the throw. The app bar is checked only for presence and is
        // not kept.
        if ((ViewBindings.findChildViewById<View>(view, 2131361991) as FlatAppBarLayout?) != null) {
            missingId = 2131362046
            val frameOne = ViewBindings.findChildViewById<View>(view, 2131362046) as FrameLayout?
            if (frameOne != null) {
                missingId = 2131362150
                val frameTwo = ViewBindings.findChildViewById<View>(view, 2131362150) as FrameLayout?
                if (frameTwo != null) {
                    // The root cast runs only after the first three lookups pass; a root of
                    // another type throws ClassCastException rather than the missing-view error.
                    val root = view as CoordinatorLayout
                    missingId = 2131362238
                    val frameThree = ViewBindings.findChildViewById<View>(view, 2131362238) as FrameLayout?
                    if (frameThree != null) {
                        missingId = 2131362239
                        val stubOne = ViewBindings.findChildViewById<View>(view, 2131362239) as ViewStub?
                        if (stubOne != null) {
                            missingId = 2131362362
                            val actionButton = ViewBindings.findChildViewById<View>(view, 2131362362) as MaterialButton?
                            if (actionButton != null) {
                                missingId = 2131362732
                                val stubTwo = ViewBindings.findChildViewById<View>(view, 2131362732) as ViewStub?
                                if (stubTwo != null) {
                                    missingId = 2131362734
                                    val pictureCollectionView =
                                        ViewBindings.findChildViewById<View>(view, 2131362734) as PictureCollectionView?
                                    if (pictureCollectionView != null) {
                                        missingId = 2131362757
                                        val recyclerView =
                                            ViewBindings.findChildViewById<View>(view, 2131362757) as RecyclerView?
                                        if (recyclerView != null) {
                                            missingId = 2131362965
                                            val toolbar =
                                                ViewBindings.findChildViewById<View>(view, 2131362965) as MaterialToolbar?
                                            if (toolbar != null) {
                                                // Arguments are positional, so their order must
                                                // match the binding constructor's parameter order.
                                                return FragmentImagePickerBinding(
                                                    root,
                                                    frameOne,
                                                    frameTwo,
                                                    frameThree,
                                                    stubOne,
                                                    actionButton,
                                                    stubTwo,
                                                    pictureCollectionView,
                                                    recyclerView,
                                                    toolbar
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns that numeric id into
        // a readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
