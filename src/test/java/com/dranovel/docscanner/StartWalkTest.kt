package com.dranovel.docscanner

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dranovel.docscanner.ui.launcher.LauncherActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A person's first minutes on a phone of 360 by 740 dp, by touch from the launcher: onboarding, the offer, the tabs,
 * settings, the exit dialog and the camera. On each screen every shown control has a size, lies on the screen and
 * is the view a touch at its centre reaches; each step is a touch sent to the window, which must reach its control.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartWalkTest {
  @Test
  fun everyControlOnTheWayInHasRoomOnTheScreenAndTakesItsTouch() {
    val app = RuntimeEnvironment.getApplication()
    val asked = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
    shadowOf(app).grantPermissions(*asked.orEmpty())
    var activity: Activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    for (step in listOf("Next", "Skip", "Start", "Close", "Documents", "More", "Settings", "back", "Home", "back", "Cancel", "Camera", "")) {
      idle()
      activity = generateSequence(activity) { shadowOf(app).nextStartedActivity?.let { Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get().also { idle() } } }.last()
      windows(activity).forEach { checkControls(it, step) }
      val top = windows(activity).last()
      when (step) {
        "" -> {}
        "back" -> listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        else -> tap(windows(activity).reversed().firstNotNullOfOrNull { find(it, step) } ?: error("nothing shows \"$step\" before it is touched"))
      }
    }
    assertTrue(activity.window.decorView.findViewById<View>(R.id.capture_button).isShown)
  }

  private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(20) }

  /** Each shown control of the window: some size, on the screen (a list's rows may run past its edge), and the first to take a touch at its centre. */
  private fun checkControls(view: View, before: String) {
    if (view.visibility != View.VISIBLE) return
    if (view.isClickable && view.isEnabled) {
      val name = "${view.javaClass.simpleName} ${runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")} ${(view as? TextView)?.text ?: view.contentDescription ?: ""} before \"$before\""
      val at = IntArray(2).also { view.getLocationInWindow(it) }
      val root = view.rootView
      if (view.width == 0 || view.height == 0) fail("0 px: $name")
      val inList = generateSequence(view.parent as? View) { it.parent as? View }.any { it.canScrollVertically(1) || it.canScrollVertically(-1) || it.canScrollHorizontally(1) || it.canScrollHorizontally(-1) }
      if (!inList && (at[0] < 0 || at[1] < 0 || at[0] + view.width > root.width || at[1] + view.height > root.height)) fail("off the screen: $name at ${at.toList()}")
      if (at[0] + view.width / 2 in 0 until root.width && at[1] + view.height / 2 in 0 until root.height && !reaches(view)) fail("covered: $name")
    }
    if (view is ViewGroup) for (i in 0 until view.childCount) checkControls(view.getChildAt(i), before)
  }

  /** Whether a touch at the view's centre goes to it (or to a view inside it that takes touches). */
  private fun reaches(view: View): Boolean {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val hit = viewAt(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f) { it.isClickable } ?: return false
    return generateSequence(hit) { it.parent as? View }.any { it === view }
  }

  /** A finger down and up at the view's centre, sent to its window; it must land on the view. */
  private fun tap(view: View) {
    if (!reaches(view)) fail("a touch does not reach ${view.javaClass.simpleName} ${(view as? TextView)?.text ?: view.contentDescription}")
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val down = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
      val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
      view.rootView.dispatchTouchEvent(event)
      event.recycle()
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
    }
  }

  private fun find(view: View, label: String): View? {
    if (view.visibility != View.VISIBLE) return null
    if (view is TextView && view.text.toString().equals(label, ignoreCase = true) || view.contentDescription?.toString().equals(label, ignoreCase = true)) {
      return generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view
    }
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), label)?.let { return it }
    return null
  }
}
