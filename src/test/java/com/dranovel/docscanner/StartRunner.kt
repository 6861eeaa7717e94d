package com.dranovel.docscanner

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import com.google.android.material.bottomsheet.BottomSheetBehavior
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
 * manifest's MAIN / LAUNCHER activity, or the activity the manifest names for -Dstart.intent (an action
 * and a link or image files: "VIEW docscanner://check-in", "SEND /path/page.jpg", "SEND_MULTIPLE a.jpg,b.jpg"),
 * follows each activity it starts, and prints what each screen shows: the activity's window and the window
 * on top of it (a dialog or a bottom sheet). -Dstart.click="Label,Label" takes each item in turn, following
 * the screens that this opens: a label clicks the first visible view showing it (its text or content
 * description, or `#id` for an unlabelled view; the tap goes to the nearest clickable view holding it), in
 * the top window first, scrolling lists down where it is not on screen; a bottom sheet on top is opened fully;
 * `type:Some text` types into the focused or first editable field of the top window; `back` presses back.
 * A screenshot of each window shown goes to target/start-N.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner {
  private var shot = 0

  @Test
  fun start() {
    val app = RuntimeEnvironment.getApplication()
    // The person at the device allows what the manifest asks for (camera, notifications).
    val asked = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
    shadowOf(app).grantPermissions(*asked.orEmpty())
    val start = System.getProperty("start.intent")?.takeIf { it.isNotBlank() }?.let(::intent)
        ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
        ?: error("no MAIN / LAUNCHER activity in the manifest")
    var activity = open(start)
    val steps = System.getProperty("start.click").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
    for (step in steps) {
      val top = windows(activity).last()
      when {
        step == "back" -> {
          println("== back")
          top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
          top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
        step.startsWith("type:") -> {
          val field = top.findFocus() as? EditText ?: editable(top) ?: error("no field to type into")
          println("== type \"${step.removePrefix("type:")}\"")
          field.requestFocus()
          field.setText(step.removePrefix("type:"))
          field.setSelection(field.length())
        }
        else -> {
          println("== click \"$step\"")
          var view = windows(activity).reversed().firstNotNullOfOrNull { find(it, step) }
          // Not on screen: scroll the lists down, as a person looks further down for it.
          while (view == null && windows(activity).reversed().any { scrollDown(it) }) {
            idle()
            view = windows(activity).reversed().firstNotNullOfOrNull { find(it, step) }
          }
          // A tap lands on the nearest clickable view: the labelled one or the view that holds it.
          if (view != null) (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
          else check(windows(activity).reversed().any { tapCompose(it, step) }) { "nothing shows \"$step\"" }
        }
      }
      idle()
      activity = follow(activity)
    }
  }

  /** An intent as Android delivers it: "ACTION link" or "ACTION file[,file]", to the activity the manifest names. */
  private fun intent(spec: String): Intent {
    val app = RuntimeEnvironment.getApplication()
    val (action, target) = spec.trim().split(Regex("\\s+"), limit = 2).let { it[0] to it.getOrElse(1) { "" } }
    val intent = Intent("android.intent.action.$action")
    if (target.contains("://")) {
      intent.data = Uri.parse(target)
    } else {
      val files = target.split(',').map { File(it.trim()).absoluteFile.also { f -> check(f.isFile) { "no file $f" } } }
      val type = if (files.all { it.extension.lowercase() == "png" }) "image/png" else "image/jpeg"
      val uris = files.map { Uri.fromFile(it) }
      when (action) {
        "VIEW" -> intent.setDataAndType(uris.single(), type)
        "SEND" -> intent.setType(type).putExtra(Intent.EXTRA_STREAM, uris.single())
        else -> intent.setType(type).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
      }
    }
    val activity = app.packageManager.resolveActivity(intent, 0)?.activityInfo ?: error("no activity takes $spec")
    println("== intent: ${intent.action} ${intent.dataString ?: intent.type} to ${activity.name}")
    return intent.setClassName(app, activity.name)
  }

  private fun open(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    val activity = Robolectric.buildActivity(type, intent).setup().get()
    idle()
    return follow(activity)
  }

  /** Prints the activity's screen and the window over it, then opens the activity it started, if any. */
  private fun follow(activity: Activity): Activity {
    println("== screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
    settle(activity)
    expand(windows(activity).last())
    windows(activity).forEachIndexed { i, window ->
      if (i > 0) println("== window over it: ${window.javaClass.simpleName}")
      show(window)
    }
    val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return activity
    if (next.component == null) {
      println("== intent sent: ${next.action} ${next.dataString ?: ""}")
      return activity
    }
    return open(next)
  }

  /** Six seconds of the main clock, in steps, so that work handed back from other threads (list models built off the main thread) runs too. */
  private fun idle() = repeat(30) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(20) }

  /**
   * Frames drawn, as the display draws them while a person looks: views that move on only as they draw
   * (MotionLayout's transitions between its states) come to rest before the screen is read.
   */
  private fun settle(activity: Activity) = repeat(10) {
    windows(activity).filter { it.width > 0 && it.height > 0 }.forEach { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    Thread.sleep(30)
  }

  /** The activity's window, then the one on top of it (a dialog, a bottom sheet, a menu), if any. */
  private fun windows(activity: Activity): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    @Suppress("UNCHECKED_CAST")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        .get(global.getMethod("getInstance").invoke(null)) as List<View>
    val decor = activity.window.decorView
    // Windows opened after the activity's own; earlier activities' windows stay below it.
    val over = if (decor in views) views.drop(views.indexOf(decor) + 1) else emptyList()
    return listOf(decor) + listOfNotNull(over.lastOrNull { it.isShown && it.width > 0 })
  }

  /** A bottom sheet on top opens fully, as a person drags it up to reach its lower rows. */
  private fun expand(window: View) {
    val sheet = window.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
    val behavior = BottomSheetBehavior.from(sheet)
    if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) return
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    idle()
  }

  private fun show(root: View) {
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
    if (view is RootForTest) composeNodes(view).filter { it.labels.isNotEmpty() }.forEach {
      println("   ".repeat(depth + 1) + "Compose: " + it.labels.joinToString(" / ") { label -> "\"$label\"" })
    }
    if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
  }

  private fun find(view: View, label: String): View? {
    if (view.visibility != View.VISIBLE) return null
    if (view is TextView && view.text.toString().equals(label, ignoreCase = true)) return view
    if (view.contentDescription?.toString().equals(label, ignoreCase = true)) return view
    if (label.startsWith("#") && view.id != View.NO_ID && runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == label.drop(1)) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), label)?.let { return it }
    return null
  }

  /** Scrolls the first shown list or scroll view that can go further down by most of its height. */
  private fun scrollDown(view: View): Boolean = when {
    view.visibility != View.VISIBLE -> false
    view.canScrollVertically(1) -> true.also { view.scrollBy(0, view.height * 2 / 3) }
    view is ViewGroup -> (0 until view.childCount).any { scrollDown(view.getChildAt(it)) }
    else -> false
  }

  private fun editable(view: View): EditText? = when {
    view.visibility != View.VISIBLE -> null
    view is EditText && view.isEnabled -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editable(view.getChildAt(it)) }
    else -> null
  }
}
