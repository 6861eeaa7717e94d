/*
 * Shows a picture loaded with Glide inside a two-view switcher, along with a count badge and an
 * optional click overlay. setImage loads into the hidden view and then flips to it, with or
 * without the switcher's animations. setBadgeCount fades the badge in or hides it. init inflates
 * the layout and binds its children, and throws if any child is missing.
 */
package com.dranovel.docscanner.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.bumptech.glide.RequestManager
import app.databinding.BadgeSwitcherBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ui.layoutInflater

class PictureCollectionView
constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    private val binding: BadgeSwitcherBinding

    // Glide is bound to the context on the first image load.
    private val glideLazy = lazy<RequestManager?> { Glide.with(context) }

    private val glide: RequestManager?
        get() = glideLazy.value

    var imageObject: Any? = null
        private set

    @SuppressLint("CheckResult")
    fun setImage(imageObject: Any?, animate: Boolean) {
        // The models are compared with equals, so setting the same model again skips both the
        // reload and the flip.
        if (this.imageObject == imageObject) {
            return
        }

        this.imageObject = imageObject

        val switcher = binding.switcher

        // This is the view not currently on screen; it becomes the shown view after showNext.
        val nextImageView = switcher.nextView as AppCompatImageView

        val request = glide?.load(imageObject)?.centerCrop()

        if (animate && request != null) {
            // A 300 ms cross-fade is added only when animating.
            request.transition(DrawableTransitionOptions.withCrossFade(300))
        }
        request?.into(nextImageView)

        if (animate) {
            switcher.showNext()
        } else {
            // The animations are removed just for this flip and then restored, so later animated
            // calls still use them.
            val inAnimation = switcher.inAnimation
            val outAnimation = switcher.outAnimation
            switcher.inAnimation = null
            switcher.outAnimation = null
            switcher.showNext()
            switcher.inAnimation = inAnimation
            switcher.outAnimation = outAnimation
        }
    }

    fun setBadgeCount(badgeCount: Int) {
        val badgeText = binding.badgeText
        if (badgeCount > 0) {
            // The text is updated only for positive counts; at 0 the old number stays but is
            // hidden.
            badgeText.text = badgeCount.toString()
        }
        // This acts only when the visibility must change, so repeated positive counts don't
        // restart the fade.
        if ((badgeCount > 0) != (badgeText.visibility == View.VISIBLE)) {
            if (badgeCount > 0) {
                badgeText.alpha = 0f
                badgeText.isVisible = true
                badgeText.animate()
                    .alpha(1f)
                    .setDuration(ANIM_DURATION)
                    .start()
            } else {
                // Stops an unfinished fade-in so it does not keep running on the hidden badge.
                badgeText.animate().cancel()
                badgeText.isVisible = false
            }
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The overlay is visible only while a listener is set, so without one, touches reach the
        // views below.
        binding.clickView.isVisible = l != null
        binding.clickView.setOnClickListener(l)
    }

    init {
        val view = layoutInflater.inflate(2131558756, this, false)
        addView(view)
        binding = run {
            var missingId = 2131362025
            val badgeText = ViewBindings.findChildViewById<BadgeTextView>(view, 2131362025)
            if (badgeText != null) {
                missingId = 2131362096
                // The card is only checked for presence; it is not kept in the binding.
                if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131362096) != null) {
                    missingId = 2131362122
                    val clickView = ViewBindings.findChildViewById<View>(view, 2131362122)
                    if (clickView != null) {
                        missingId = 2131363000
                        val switcher = ViewBindings.findChildViewById<ViewSwitcher>(view, 2131363000)
                        if (switcher != null) {
                            return@run BadgeSwitcherBinding(view as FrameLayout, badgeText, clickView, switcher)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}

/**
 * This is the length of the badge fade-in, in milliseconds.
 */
private const val ANIM_DURATION = 100L
