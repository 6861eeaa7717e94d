package com.dranovel.docscanner.ui.workbench

import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.workbench.Workbench
import app.workbench.WorkbenchEntry
import app.workbench.WorkbenchStore
import app.workbench2.CreateWorkbenchUseCase
import com.airbnb.mvrx.asMavericksArgs
import com.dranovel.docscanner.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** J14 rename: the new document's name is edited in the workbench's rename dialog. */
@RunWith(RobolectricTestRunner::class)
class WorkbenchRenameDialogFragmentTest {
    private val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun show(workbenchId: String) = WorkbenchRenameDialogFragment().apply {
        arguments = WorkbenchRenameDialogFragment.Arguments(workbenchId).asMavericksArgs()
        show(screen.supportFragmentManager, "rename")
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun newNameGoesToTheWorkbenchAndBlankNamesAreRefused() {
        val workbench = GlobalContext.get().get<CreateWorkbenchUseCase>().createWorkbenchForPage(null).value
        val title = (workbench.mode as WorkbenchEntry.TitledEntry).title
        val root = show(workbench.id).dialog!!.window!!.decorView
        val input = root.findViewById<EditText>(R.id.input_field)
        val confirm = root.findViewById<Button>(R.id.confirm_button)
        assertEquals(title.value, input.text.toString())

        input.setText("   ")
        ShadowLooper.idleMainLooper()
        assertFalse(confirm.isEnabled)

        input.setText(" Receipts ")
        ShadowLooper.idleMainLooper()
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Receipts", title.value)
        assertNull(screen.supportFragmentManager.findFragmentByTag("rename"))
    }

    @Test
    fun aWorkbenchAddingPagesHasNoNameToEdit() {
        val workbench = Workbench("add", WorkbenchEntry.FolderEntry(3L, 10))
        GlobalContext.get().get<WorkbenchStore>().addWorkbench(workbench)
        show(workbench.id)
        assertNull(screen.supportFragmentManager.findFragmentByTag("rename"))
    }
}
