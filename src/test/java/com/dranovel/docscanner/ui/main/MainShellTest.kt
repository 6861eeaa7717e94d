/*
 * Drives MainActivity under Robolectric to check how the app's shell starts and how it answers
 * launch intents. A plain start lands on the tab host with its bottom navigation, a view link with
 * the check-in scheme opens the check-in screen, and a shared stream of an unsupported type is
 * refused with a toast. Each test builds a fresh activity through start, which runs the lifecycle
 * to resumed and drains the main looper so that navigation and posted work have happened before
 * any assertion reads state.
 */
package com.dranovel.docscanner.ui.main

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import com.dranovel.docscanner.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs every task queued on the main looper, so navigation, dialogs and toasts posted during
     * setup or back handling are visible to the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A null intent lets Robolectric supply its default launch intent, which is how the first test
     * reaches the plain start.
     */
    private fun start(intent: Intent? = null): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    @Test
    fun startsOnTheTabHostWithItsThreeTabsAndExitsThroughTheDialog() {
        val activity = start()
        assertEquals(R.id.tabHostFragment, activity.navController.currentDestination?.id)
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu
        // The ids are compared position by position, so the check fails if the tabs are reordered,
        // not only if one is missing.
        assertEquals(
            listOf(R.id.homeScreen, R.id.documentListScreen, R.id.moreScreen),
            (0 until menu.size()).map { menu.getItem(it).itemId },
        )

        // Back on the start destination is expected to show a dialog rather than finish; if no
        // dialog was shown, getLatestDialog gives null and the !! fails the test.
        activity.onBackPressed()
        idle()
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    @Test
    fun checkInLinkOpensCheckIn() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("docscanner://check-in")).setClass(app, MainActivity::class.java)
        val activity = start(intent)
        assertEquals(R.id.checkInFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun sharedFilesOtherThanImagesAreRefused() {
        // The stream really holds a PNG, but the intent declares application/pdf, so the refusal
        // rests on the declared type and not on the file's content.
        val image = File(app.cacheDir, "shared.png")
        image.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pdf = Intent(Intent.ACTION_SEND).setClass(app, MainActivity::class.java)
            .setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image))
        start(pdf)
        assertEquals(app.getString(R.string.error_unsupportedFileType), ShadowToast.getTextOfLatestToast())
    }
}
