/*
 * Builds the More tab as an Epoxy list from the activity-scoped purchasing and badge view models,
 * and rebuilds it when their Mavericks state changes. Without premium access, the list starts with
 * either the special-offer banner or the upgrade banner and ends with a remove-ads row. The
 * check-in row appears only while its flag is set. Most taps log an analytics event and then
 * navigate through the tab host, open purchasing or start an outside intent. The controller is
 * created lazily and attached in onViewCreated, and onRefresh scrolls back to the top.
 */
package com.dranovel.docscanner.ui.more

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import app.analytics.Events
import app.features.buildSupportInfo
import app.features.launchPurchasing
import app.main.navigation.ActionTabHostToRedeemCode
import app.main.navigation.ActionTabHostToSettings
import app.main.navigation.navigateToCheckIn
import app.ui.epoxy.MenuClickListener
import app.ui.epoxy.MoreMenuItemViewModel
import app.ui.epoxy.PremiumUpgradeBannerViewModel
import app.ui.epoxy.SpecialOfferBannerModel
import app.ui.navigateSafe
import app.util.StoreLauncher
import errors.GenericError
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.redeemcode.RedeemCodeFragment
import com.dranovel.docscanner.ui.settings.SettingsFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import common.ErrorToasts
import tabhost.findTabHostFragment
import timber.log.Timber
import com.dranovel.docscanner.databinding.FragmentMoreBinding
import app.main.navigation.BadgeViewModel
import app.main.navigation.MainPurchasingViewModel
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController

import tabs.TabPage
import tabs.scrollToTop

class MoreFragment : BaseAppFragment<FragmentMoreBinding>(FragmentMoreBinding::inflate),
                     AppMavericksView, TabPage {

  /**
   * Scoped to the activity, so this state is shared with other fragments of the same activity.
   */
  private val mainPurchasingViewModel: MainPurchasingViewModel by activityViewModel()

  private val badgeViewModel: BadgeViewModel by activityViewModel()

  /**
   * Lazy, so it is first created by onViewCreated or invalidate, whichever runs first; each build
   * reads both states through withState.
   */
  private val epoxyController by lazy {
    val view = this@MoreFragment.view
    MavericksEpoxyController {
      withState(mainPurchasingViewModel, badgeViewModel) { purchasing, badge ->
        // Without premium: the special offer while it runs, otherwise the upgrade banner.
        if (!purchasing.hasPremiumAccess()) {
          if (purchasing.isSpecialOfferActive) {
            SpecialOfferBannerModel().apply {
              id("specialOfferBanner")
              specialOfferEndTime = purchasing.specialOfferEndTime
              discountPercent = purchasing.discountPercent.value
              onClick = View.OnClickListener {
                Events.HomeEvents.homeBannerEvent("more_offer").send()
                launchPurchasing(requireActivity(), "more_offer_banner")
              }
            }.addTo(this)
          } else {
            PremiumUpgradeBannerViewModel().apply {
              id("premiumUpgradeBanner")
              badgeActive = badge.isPurchasingBadgeActive
              onClick = View.OnClickListener {
                Events.HomeEvents.homeBannerEvent("more_upgrade").send()
                launchPurchasing(requireActivity(), "more_upgrade_banner")
              }
            }.addTo(this)
          }
        }
        // Shown only while the check-in flag's current value is true; otherwise the row is left
        // out of this build.
        if (purchasing.checkInEventVisible.value) {
          row("checkInEvent", R.drawable.ic_more_check_in, R.string.more_checkIn) {
            Events.MoreScreen.click("checkInEvent").send()
            // findTabHostFragment can return null, and then the tap only logs the event.
            findTabHostFragment()?.navigateToCheckIn()
          }
        }
        row("redeemCode", R.drawable.ic_more_redeem_code, R.string.redeemCodePage_title) {
          Events.MoreScreen.click("redeemCode").send()
          findTabHostFragment()?.let { tabHost ->
            val transition = TransitionOptions.SharedAxis(1, false).also { it.applyExitTransition(tabHost) }
            tabHost.navigateSafe(ActionTabHostToRedeemCode(RedeemCodeFragment.Arguments(transition)))
          }
        }
        row("menuSettings", R.drawable.ic_more_settings, R.string.settings_title) {
          Events.HomeEvents.click("menuSettings").send()
          findTabHostFragment()?.let { tabHost ->
            val transition = TransitionOptions.SharedAxis(1, false).also { it.applyExitTransition(tabHost) }
            tabHost.navigateSafe(ActionTabHostToSettings(SettingsFragment.Arguments(transition)))
          }
        }
        // This tap is handled by a MenuClickListener built with this fragment rather than an
        // inline lambda, so no event is logged here.
        row("menuAbout", R.drawable.ic_more_about, R.string.about_title, MenuClickListener(this@MoreFragment, 1))
        row("menuFeedback", R.drawable.ic_more_feedback, R.string.more_feedback) {
          Events.HomeEvents.click("menuFeedback").send()
          val activity = requireActivity()
          // A mail app only (SENDTO with a bare mailto:); without one the click ends here.
          try {
            activity.startActivity(
              Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                .putExtra(Intent.EXTRA_SUBJECT, "[Feedback] " + activity.getString(R.string.feedback_subject))
                .putExtra(Intent.EXTRA_TEXT, activity.buildSupportInfo()),
            )
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
        row("menuShareApp", R.drawable.ic_more_share_app, R.string.more_shareApp) {
          Events.MoreScreen.click("menuShareApp").send()
          val activity = requireActivity()
          try {
            activity.startActivity(
              Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(
                Intent.EXTRA_TEXT,
                activity.getString(R.string.share_shareThisAppText) + "\nhttps://play.google.com/store/apps/details?id=com.example.app",
              ),
            )
          } catch (e: ActivityNotFoundException) {
            Timber.tag("openShareThisApp").e(e, "Failed to open a share intent")
            ErrorToasts.show(activity, GenericError)
          }
        }
        row("menuRateApp", R.drawable.ic_more_rate_app, R.string.more_rateApp) {
          Events.MoreScreen.click("menuRateApp").send()
          StoreLauncher.openStorePage(requireActivity())
        }
        // The same premium check as the banners, so the remove-ads row shows only without premium
        // access.
        if (!purchasing.hasPremiumAccess()) {
          row("menuRemoveAds", R.drawable.ic_more_remove_ads, R.string.more_removeAds) {
            Events.MoreScreen.click("menuRemoveAds").send()
            launchPurchasing(requireActivity(), "more_menu")
          }
        }
      }
    }
  }

  /** One More row: its icon and title; a tap runs onClick. */
  private fun EpoxyController.row(id: String, icon: Int, title: Int, onClick: View.OnClickListener) {
    MoreMenuItemViewModel().apply {
      // Epoxy tells models apart across builds by this id, and every call above passes a different
      // literal.
      id(id)
      setIconResource(icon)
      setTitle(title)
      setOnClick2(onClick)
    }.addTo(this)
  }

  override fun onRefresh() {
    // Copied to a local so that one null check covers both uses; without a binding the refresh
    // does nothing.
    val currentBinding = binding
    if (currentBinding != null) {
      scrollToTop(currentBinding.epoxyRecyclerView)
      // Puts the app bar back in its unlifted look to match the list being back at the top.
      currentBinding.appBarLayout.setLifted(false)
    }
  }

  override fun invalidate() {
    // Mavericks calls this on state changes, and the rebuild reruns the builder above with fresh
    // state from both view models.
    epoxyController.requestModelBuild()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Ties the app bar's lift state to the recycler view's scroll; the binding is read with !!
    // because the view has just been created.
    binding!!.appBarLayout.liftOnScrollTargetViewId = binding!!.epoxyRecyclerView.id
    // Attaching the controller also runs its first build, which creates the lazy controller if
    // invalidate has not already done so.
    binding!!.epoxyRecyclerView.setControllerAndBuildModels(epoxyController)
  }

}
