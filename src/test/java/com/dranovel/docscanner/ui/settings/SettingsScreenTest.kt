/*
 * Opens the settings screen on a bare AppCompatActivity through openThroughGraph, which inflates
 * the app's main navigation graph and starts it on the destination that the tab host's settings
 * action points to. The tests then work with the preference fragment nested in SettingsFragment: a
 * theme choice through the same list dialog a user sees, the default page size dialog, the restore
 * file picker, and the AI engine check on a device flagged as low on memory. The global state
 * these tests change, the low-memory flag and the default night mode, is put back after each test.
 */
package com.dranovel.docscanner.ui.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import app.di.ScanSettingsStore
import app.document.ui.PaperSize
import app.main.navigation.ActionTabHostToSettings
import com.dranovel.docscanner.DocScannerApp
import com.dranovel.docscanner.R
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.ui.backup.RestoreDataDialogFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Opens a screen of the app's navigation graph the way the More tab does: a host activity with the
 * app's graph, its tab host as the way in, then the tab host's own directions.
 */
fun openThroughGraph(directions: NavDirections): AppCompatActivity {
    // A plain AppCompatActivity hosts the graph, so none of MainActivity's own start-up runs.
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val host = NavHostFragment()
    // commitNow adds the host at once, so its navController exists for the next lines; making it
    // the primary navigation fragment is what lets callers find it through
    // primaryNavigationFragment.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
    val graph = host.navController.navInflater.inflate(R.xml.main_navigation)
    // The graph starts on the target, so the screen opens alone.
    graph.setStartDestination(graph.findNode(R.id.tabHostFragment)!!.getAction(directions.actionId)!!.destinationId)
    // The directions' arguments become the start destination's arguments, which is how the
    // action's arguments reach the screen without a navigate call.
    host.navController.setGraph(graph, directions.arguments)
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** J20: the settings screen as the More tab opens it, and the rules of its preferences. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openSettings(): SettingsPreferenceFragment {
        activity = openThroughGraph(ActionTabHostToSettings(SettingsFragment.Arguments(TransitionOptions.SharedAxis(0, true))))
        // single() requires the host to hold exactly one fragment, the start destination; the
        // preference fragment sits in SettingsFragment's main_container.
        val settings = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single() as SettingsFragment
        return settings.childFragmentManager.findFragmentById(R.id.main_container) as SettingsPreferenceFragment
    }

    /** Picks an entry of a list preference through the dialog the screen shows for it. */
    private fun choose(preferences: SettingsPreferenceFragment, key: String, label: String) {
        // The preference's dialog is requested directly instead of clicking the preference, and
        // the entry is matched by its shown label, e.g. Dark, not by its stored value.
        preferences.onDisplayPreferenceDialog(preferences.findPreference<ListPreference>(key)!!)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        // performItemClick needs the row view, its position and its id; the row view is made from
        // the adapter rather than looked up among the list's children.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        idle()
    }

    @After
    fun reset() {
        // The low-memory flag is held on DocScannerApp itself rather than on an instance, so it is
        // cleared after every test.
        DocScannerApp.lowMemoryDevice = false
        // The default night mode is process-wide; follow-system is restored so the dark theme test
        // does not change the theme of later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun theDarkThemeIsStoredAndAppliesNightMode() {
        val preferences = openSettings()
        choose(preferences, "theme", "Dark")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The label Dark is stored as the value dark under the key theme in the default shared
        // preferences.
        assertEquals("dark", PreferenceManager.getDefaultSharedPreferences(app).getString("theme", null))
    }

    @Test
    fun aRefusedAiEngineCheckShowsTheErrorAndKeepsTheBasicEngine() {
        // A low-memory device fails the AI engine check at once.
        DocScannerApp.lowMemoryDevice = true
        val preferences = openSettings()
        choose(preferences, "scanning_engine", "AI")
        // The check dialog is a child of the preference fragment and is already there right after
        // the choice.
        assertTrue(preferences.childFragmentManager.fragments.any { it is CheckAIEngineCompatDialogFragment })
        // The check dialog stays at least one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(eventually { preferences.childFragmentManager.fragments.none { it is CheckAIEngineCompatDialogFragment } })
        assertEquals(app.getString(R.string.error_aiEngineNotCompatible), ShadowToast.getTextOfLatestToast())
        // After the refusal the preference holds basic again, not the AI entry that was picked.
        assertEquals("basic", preferences.findPreference<ListPreference>("scanning_engine")!!.value)
    }

    @Test
    fun theDefaultPageSizeDialogSavesThePickedSizeAndTheSummaryFollows() {
        val preferences = openSettings()
        val pageSize = preferences.findPreference<Preference>("default_page_size")!!
        // A4 is the summary before any size has been picked in this test.
        assertEquals("A4", pageSize.summary)
        pageSize.performClick()
        idle()
        val dialog = preferences.childFragmentManager.fragments.single { it is DefaultPageSizePreferenceDialogFragment } as DialogFragment
        val row = dialog.dialog!!.window!!.decorView.findViewsWithText("Letter")
        // The row's text view sits two levels below the clickable row, so the click goes to its
        // grandparent.
        row.single().let { (it.parent.parent as android.view.View).performClick() }
        idle()
        assertEquals(PaperSize.Letter, GlobalContext.get().get<ScanSettingsStore>().pageSizeSetting.get())
        assertTrue(eventually { pageSize.summary == "Letter" })
        // The dialog must have dismissed itself once the size was picked.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun restoreDataOpensTheFilePickerAndThePickedFileOpensTheRestoreDialog() {
        val preferences = openSettings()
        preferences.findPreference<Preference>("restore_data")!!.performClick()
        // The preference must start a get-content picker for a result; receiveResult then hands a
        // file URI back as the picked file.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val backup = Uri.parse("file:///backup.nbx")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(backup))
        idle()
        assertTrue(preferences.childFragmentManager.fragments.any { it is RestoreDataDialogFragment })
    }
}

/**
 * Wraps View.findViewsWithText, which fills a list with the views whose text contains the given
 * string, ignoring case; every match is cast to TextView, so a match of any other view type
 * throws.
 */
private fun android.view.View.findViewsWithText(text: String): List<TextView> =
    ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.map { it as TextView }
