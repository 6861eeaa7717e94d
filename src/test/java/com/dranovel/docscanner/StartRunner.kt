package com.dranovel.docscanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The host's part of a start, for the README's start command (not run by `mvn verify`): launches the
 * manifest's MAIN / LAUNCHER activity, follows each activity it starts, and prints what each screen shows.
 * With -Dstart.click="Label,Label" it clicks the first visible view showing each label (its text or content
 * description; the tap goes to the nearest clickable view holding it) in turn, following
 * the screens that this opens. A screenshot of each screen goes to target/start-N.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner {
  private var shot = 0

  @Test
  fun start() {
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        ?: error("no MAIN / LAUNCHER activity in the manifest")
    var activity = open(launch)
    val clicks = System.getProperty("start.click").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
    for (label in clicks) {
      val view = find(activity.window.decorView, label) ?: error("nothing shows \"$label\"")
      println("== click \"$label\"")
      // A tap lands on the nearest clickable view: the labelled one or the view that holds it.
      (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
      idle()
      activity = follow(activity)
    }
  }

  private fun open(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    val activity = Robolectric.buildActivity(type, intent).setup().get()
    idle()
    return follow(activity)
  }

  /** Prints the activity's screen, then opens the activity it started, if any. */
  private fun follow(activity: Activity): Activity {
    show(activity)
    val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return activity
    if (next.component == null) {
      println("== intent sent: ${next.action} ${next.dataString ?: ""}")
      return activity
    }
    return open(next)
  }

  private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

  private fun show(activity: Activity) {
    val root = activity.window.decorView
    println("== screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
    print(root, 1)
    if (root.width > 0 && root.height > 0) {
      val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
      root.draw(Canvas(bitmap))
      val file = File("target/start-${++shot}.png")
      file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
      println("   screenshot: ${file.path}")
    }
  }

  private fun print(view: View, depth: Int) {
    if (view.visibility != View.VISIBLE) return
    val text = ((view as? TextView)?.text ?: view.contentDescription)?.toString()?.takeIf { it.isNotBlank() }
    val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
    if (text != null || view.isClickable && name != null) {
      println("   ".repeat(depth) + view.javaClass.simpleName + (name?.let { " #$it" } ?: "") + (text?.let { ": \"$it\"" } ?: ""))
    }
    if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
  }

  private fun find(view: View, label: String): View? {
    if (view.visibility != View.VISIBLE) return null
    if (view is TextView && view.text.toString().equals(label, ignoreCase = true)) return view
    if (view.contentDescription?.toString().equals(label, ignoreCase = true)) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), label)?.let { return it }
    return null
  }
}
