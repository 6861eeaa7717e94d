/*
 * Launches the real MainActivity under Robolectric and checks the Home and More tabs through their
 * views: the order of the recent documents, the scan cards, the offer or ad banner, and where each
 * More row leads. Views are found by walking a view tree and matching label text. A tap goes to
 * the nearest ancestor that has a click listener, because the labels sit inside clickable cards
 * and rows. Navigation is read from the activity's NavController, and outgoing intents from the
 * application's shadow.
 */
package com.dranovel.docscanner.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.DataFixture
import app.ui.epoxy.DocumentItemView2
import com.dranovel.docscanner.R
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.waitFor
import com.dranovel.docscanner.ui.more.MoreFragment
import com.dranovel.docscanner.ui.purchasing.PurchasingActivity
import android.content.Intent
import android.provider.MediaStore
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.dranovel.docscanner.ui.main.MainActivity
import com.dranovel.docscanner.ui.main.TabHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import app.premium.AlertState
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Home tab (J4) and the More tab (J22) as MainActivity's tab host shows them. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    /**
     * A new fixture for each test instance, closed in close after each test.
     */
    private val f = DataFixture()

    @After
    fun close() = f.db.close()

    /**
     * Collects every descendant of the given type depth-first, each parent before its children.
     * The receiver itself is never included. For example, a card holding a title TextView inside a
     * LinearLayout yields that TextView, but not the card.
     */
    private fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).flatMap { i ->
        val child = getChildAt(i)
        (if (type.isInstance(child)) listOf(type.cast(child)) else emptyList()) + ((child as? ViewGroup)?.all(type) ?: emptyList())
    }

    /**
     * Goes down two levels of primary navigation fragments: the activity's nav host, then that
     * host's current destination. The cast throws when the current destination is not the tab
     * host.
     */
    private fun tabHost(activity: MainActivity): TabHostFragment =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as TabHostFragment

    @Test
    fun homeListsTheRecentDocumentsNewestFirst() {
        runBlocking {
            // Created in this order, so "Newer" is the second insert and is expected first in the
            // list.
            f.document("Older", null, "a")
            f.document("Newer", null, "b")
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView as ViewGroup
        assertTrue(eventually { tabHost(activity).currentChildFragment() is HomeFragment })
        // Waits until both items are in the view tree before their titles are read.
        assertTrue(eventually { root.all(DocumentItemView2::class.java).size == 2 })
        val titles = root.all(DocumentItemView2::class.java).map { it.findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("Newer", "Older"), titles)
    }

    /** Taps Home's card showing this label. */
    private fun tapHomeCard(activity: MainActivity, label: String) {
        // Each waitFor here is given a lambda that yields null until its view is ready, and its
        // result is then used as non-null.
        val home = waitFor { tabHost(activity).currentChildFragment() as? HomeFragment }
        val text = waitFor { (home.view as? ViewGroup)?.all(TextView::class.java)?.firstOrNull { it.text.toString() == label } }
        // Climbs parents from the label until it finds a view with a click listener. first()
        // throws if none has one, which fails the test.
        generateSequence(text as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h1400dp") // the scan section below the banner and the placeholder
    fun homeScanButtonsOpenTheCameraAndTheGalleryPicker() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tapHomeCard(activity, "Camera")
        assertTrue(eventually { activity.navController.currentDestination?.id == R.id.cameraFragment })
        // Popping the camera returns to the tab host, so the Gallery card can be found on Home.
        activity.navController.popBackStack()
        tapHomeCard(activity, "Gallery")
        // API 33 and up: the system's photo picker.
        val started = mutableListOf<Intent>()
        assertTrue(eventually {
            // Each poll drains every activity started so far into started, so the picker intent is
            // found even if other starts came first.
            generateSequence { shadowOf(activity.application).nextStartedActivity }.toCollection(started)
            started.any { it.action == MediaStore.ACTION_PICK_IMAGES }
        })
    }

    /** Home's banner row: the special offer while it runs, else the native ad's fallback (the stand-in loads no ad). */
    @Test
    fun homeOfferBannerOrNativeAdFallbackOpensThePaywall() {
        // offerEnd 0 is long past, so the native-ad fallback label shows. One hour ahead
        // (3,600,000 ms) keeps the offer running. Each row pairs the label to tap with the source
        // the paywall should receive.
        val offers = listOf(
            Triple(0L, "Enjoy the app without ads: go premium.", "home_native_ad"),
            Triple(System.currentTimeMillis() + 3_600_000L, "Special offer", "home_special_offer"),
        )
        for ((offerEnd, label, source) in offers) {
            // Written to the DI-provided AlertState's preference before the activity is built, so
            // Home reads it when it is created.
            get<AlertState>(AlertState::class.java).pref.lastShownTime = offerEnd
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            tapHomeCard(activity, label)
            // The paywall is started as an activity, and its Arguments travel in the "@args" extra
            // carrying the source.
            val started = shadowOf(activity.application).nextStartedActivity
            assertEquals(label, source, started.getParcelableExtra<PurchasingActivity.Arguments>("@args")!!.source)
        }
    }

    /** Taps the More tab's row showing this label (the tab is selected first). */
    private fun tapMoreRow(activity: MainActivity, label: String) {
        // The More item is selected on every call, so the row is looked for on the More tab even
        // after a screen was popped or an intent sent.
        waitFor { activity.findViewById<BottomNavigationView>(R.id.bottomNavigation) }.selectedItemId = R.id.moreScreen
        val more = waitFor { tabHost(activity).currentChildFragment() as? MoreFragment }
        val text = waitFor { (more.view as? ViewGroup)?.all(TextView::class.java)?.firstOrNull { it.text.toString() == label } }
        generateSequence(text as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitFor { true }
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp") // every row on screen
    fun moreRowsOpenTheirScreensThePaywallOrSendTheirIntent() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = shadowOf(activity.application)
        // These rows navigate inside the app. Each screen is popped, so the next row is tapped
        // from the More tab again.
        for ((label, screen) in listOf("Settings" to R.id.settingsFragment, "Redeem code" to R.id.redeemCodeFragment, "About" to R.id.aboutFragment)) {
            tapMoreRow(activity, label)
            assertTrue(label, eventually { activity.navController.currentDestination?.id == screen })
            activity.navController.popBackStack()
        }
        for ((label, action) in listOf("Send feedback" to Intent.ACTION_SENDTO, "Share this app" to Intent.ACTION_SEND, "Rate this app" to Intent.ACTION_VIEW)) {
            tapMoreRow(activity, label)
            // These rows start outside intents. nextStartedActivity takes the next intent off the
            // queue, so each check uses up the intent its own tap sent.
            assertEquals(label, action, app.nextStartedActivity.action)
        }
        // The upgrade banner and "Remove ads" (no premium) open the paywall.
        for (label in listOf("Upgrade to premium", "Remove ads")) {
            tapMoreRow(activity, label)
            // The paywall is identified by the class name of the started component.
            assertEquals(label, PurchasingActivity::class.java.name, app.nextStartedActivity.component!!.className)
        }
    }
}
