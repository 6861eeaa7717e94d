package com.dranovel.docscanner

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.work.Configuration
import androidx.work.WorkManager
import checkin.CheckInUseCase
import com.dranovel.docscanner.domain.document.ExternalExportTest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.File
import java.nio.file.FileSystems
import java.time.Duration
import java.util.concurrent.Executors
import kotlin.math.sin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import timeserver.StandInServer
import usecase.ApplyRedeemCodeUseCase

/**
 * The host's part of a start, for the README's start command (not run by `mvn verify`): the device around the
 * app (WorkManager started as its startup provider does, room in storage, a MediaStore for shared storage, the
 * stand-in server set as the check-in and redeem servers), then launches the manifest's MAIN / LAUNCHER activity,
 * or the activity the manifest names for -Dstart.intent (an action and a link or image files:
 * "VIEW docscanner://check-in", "SEND /path/page.jpg", "SEND_MULTIPLE a.jpg,b.jpg"), follows each activity it
 * starts, and prints what each screen shows, on a phone's screen of 360 by 740 dp: the activity's window and the window
 * on top of it (a dialog or a bottom sheet), each view with its place and size in the window ([x,y widthxheight],
 * px). -Dstart.click="Label,Label" takes each item in turn, following the screens that this opens: a
 * label taps the first visible view showing it (its text or content description, or `#id` for an unlabelled
 * view) as a finger does, down and up at its centre in its window, in the top window first, scrolling lists down
 * where it is not on screen; `longpress:Label` holds the finger there; `draw:#id` draws one stroke across the
 * view; a bottom sheet on top is opened fully; `type:Some text` types into the focused or first editable field
 * of the top window; `back` presses back. A picker started for a result is answered with the files of
 * -Dstart.pick="a.jpg,b.jpg". After each step it prints the toasts shown, the clipboard's new text and the
 * files saved to shared storage (copied to target/start-files/). A screenshot of each window shown goes to
 * target/start-N.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp") // a phone's screen
class StartRunner {
  private var shot = 0
  private var toasts = 0
  private var clipboard: String? = null
  private val saved = mutableSetOf<Int>()
  private lateinit var media: ExternalExportTest.MediaStoreProvider
  private val toastText = ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }

  @Test
  fun start() {
    val app = RuntimeEnvironment.getApplication()
    // The person at the device allows what the manifest asks for (camera, notifications).
    val asked = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
    shadowOf(app).grantPermissions(*asked.orEmpty())
    val start = System.getProperty("start.intent")?.takeIf { it.isNotBlank() }?.let(::intent)
        ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
        ?: error("no MAIN / LAUNCHER activity in the manifest")
    // As on a device: the library's startup provider starts WorkManager (its tasks off the main thread), the storage
    // has room, its shared part (MediaStore) takes the files the app saves; the stand-in server answers check-in and redeem.
    val background = Executors.newSingleThreadExecutor()
    if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().setExecutor(background).setTaskExecutor(background).build())
    ShadowStatFs.registerStats(app.filesDir, 100_000, 100_000, 100_000)
    media = Robolectric.setupContentProvider(ExternalExportTest.MediaStoreProvider::class.java, MediaStore.AUTHORITY)
    StandInServer.start().use { server ->
      app.getSharedPreferences(CheckInUseCase.PREFS_NAME, 0).edit().putString(CheckInUseCase.KEY_TIME_SERVER_URL, server.url("/time")).commit()
      app.getSharedPreferences(ApplyRedeemCodeUseCase.PREFS_NAME, 0).edit().putString(ApplyRedeemCodeUseCase.KEY_SERVER_URL, server.url("/redeem")).commit()
      println("== stand-in server: ${server.url("/")}")
      run(start)
    }
  }

  private fun run(start: Intent) {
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
        step.startsWith("longpress:") || step.startsWith("draw:") -> {
          val (how, label) = step.split(':', limit = 2)
          println("== $how \"$label\"")
          val view = locate(activity, label) ?: error("nothing shows \"$label\"")
          // A long press holds past the long-press timeout; a drawing is one stroke across the view, left to right in a wave, as a finger signs.
          if (how == "longpress") touch(view, hold = ViewConfiguration.getLongPressTimeout() + 200L)
          else touch(view, (0..24).map { i -> 0.15f + 0.7f * i / 24 to 0.5f + 0.25f * sin(i * 0.5f) })
        }
        else -> {
          println("== click \"$step\"")
          val view = locate(activity, step)
          if (view != null) touch(view)
          else check(windows(activity).reversed().any { tapCompose(it, step) }) { "nothing shows \"$step\"" }
        }
      }
      idle()
      activity = follow(activity)
    }
    idle()
    report()
  }

  /** The first shown view with this label, in the top window first; not on screen, the lists are scrolled down (20 times at most), as a person looks further down for it. */
  private fun locate(activity: Activity, label: String): View? {
    var view = windows(activity).reversed().firstNotNullOfOrNull { find(it, label) }
    var scrolls = 0
    while (view == null && scrolls++ < 20 && windows(activity).reversed().any { scrollDown(it) }) {
      idle()
      view = windows(activity).reversed().firstNotNullOfOrNull { find(it, label) }
    }
    return view
  }

  /**
   * A finger on the view, as a person's: down at the first point (fractions of its size; its centre unless given),
   * through the others, held [hold] ms, up; sent to its window, so the app's own touch handling sees a real tap.
   * Where a clickable view covers that point, or it is off screen, the touch goes to the view itself (the nearest
   * clickable view holding it).
   */
  private fun touch(view: View, path: List<Pair<Float, Float>> = listOf(0.5f to 0.5f), hold: Long = 60) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val first = at[0] + path[0].first * view.width to at[1] + path[0].second * view.height
    val hit = viewAt(view.rootView, first.first, first.second) { it.isClickable || it.isLongClickable || it === view }
    val onScreen = generateSequence(hit) { it.parent as? View }.any { it === view }
    if (!onScreen) println("   (covered or outside the window there: the touch goes to the view itself)")
    val target = if (onScreen) view.rootView else generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view
    val down = SystemClock.uptimeMillis()
    fun send(action: Int, point: Pair<Float, Float>) {
      val (x, y) = if (onScreen) at[0] + point.first * view.width to at[1] + point.second * view.height else point.first * target.width to point.second * target.height
      val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
      target.dispatchTouchEvent(event)
      event.recycle()
    }
    send(MotionEvent.ACTION_DOWN, path.first())
    path.drop(1).forEach { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); send(MotionEvent.ACTION_MOVE, it) }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold))
    send(MotionEvent.ACTION_UP, path.last())
  }

  /** What the app said since the last screen: its toasts, a change of the clipboard, the files it saved to shared storage (copied to target/start-files). */
  private fun report() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).shownToasts.drop(toasts).forEach { println("== toast: ${toastText.get(shadowOf(it))}") }
    toasts = shadowOf(app).shownToasts.size
    val clip = app.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.coerceToText(app)?.toString()
    if (clip != clipboard) println("== clipboard: $clip").also { clipboard = clip }
    media.rows.forEachIndexed { i, row ->
      if (i in saved || row.getAsInteger(MediaStore.MediaColumns.IS_PENDING) != 0) return@forEachIndexed
      val name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
      val file = media.query(Uri.EMPTY, null, null, arrayOf("${i + 1}"), null).use { it.moveToFirst(); File(it.getString(1)) }
      file.copyTo(File("target/start-files", name), overwrite = true)
      saved += i
      println("== saved: $name")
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
      val files = files(target)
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
    report()
    println("== screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
    settle(activity)
    expand(windows(activity).last())
    windows(activity).forEachIndexed { i, window ->
      if (i > 0) println("== window over it: ${window.javaClass.simpleName}")
      show(window)
    }
    val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return activity
    if (next.component != null) return open(next)
    println("== intent sent: ${next.action} ${next.dataString ?: ""}")
    // A picker started for a result (the photo picker, a document picker) returns the files of -Dstart.pick, as the device's picker does.
    val picks = System.getProperty("start.pick").orEmpty().takeIf { it.isNotBlank() } ?: return activity
    generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.filterEquals(next) } ?: return activity
    val uris = files(picks).map { Uri.fromFile(it) }
    println("== picked: ${uris.joinToString { it.path!! }}")
    val clip = ClipData.newRawUri(null, uris.first()).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
    shadowOf(activity).receiveResult(next, Activity.RESULT_OK, Intent().setData(uris.first()).also { it.clipData = clip })
    idle()
    return follow(activity)
  }

  /** The files of a list; a name with `*` is the newest file of its folder matching it when it is picked (a file the run saved, such as a backup). */
  private fun files(list: String) = list.split(',').map { File(it.trim()).absoluteFile }.map { file ->
    val glob = FileSystems.getDefault().getPathMatcher("glob:${file.name}")
    val match = if ('*' in file.name) file.parentFile.listFiles()?.filter { glob.matches(it.toPath().fileName) }?.maxByOrNull { it.lastModified() } else file
    (match ?: file).also { f -> check(f.isFile) { "no file $f" } }
  }

  /** Six seconds of the main clock, in steps, so that work handed back from other threads (list models built off the main thread) runs too. */
  private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(20) }

  /**
   * Frames drawn, as the display draws them while a person looks: views that move on only as they draw
   * (MotionLayout's transitions between its states) come to rest before the screen is read.
   */
  private fun settle(activity: Activity) = repeat(10) {
    windows(activity).filter { it.width > 0 && it.height > 0 }.forEach { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    Thread.sleep(30)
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
    val name = if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
    if (text != null || view.isClickable && name != null) {
      val at = IntArray(2).also { view.getLocationInWindow(it) }
      println("   ".repeat(depth) + view.javaClass.simpleName + (name?.let { " #$it" } ?: "") + (text?.let { ": \"$it\"" } ?: "") + " [${at[0]},${at[1]} ${view.width}x${view.height}]")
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
