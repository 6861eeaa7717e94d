package com.dranovel.docscanner.ui.document

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.data.DataFixture
import app.ui.handlers.DocumentState
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.ui.addpagesdialog.AddPagesDialogFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J9: a stored document opened in the document screen: its page grid and edit mode (select all, back). */
@RunWith(RobolectricTestRunner::class)
class DocumentFragmentTest {
    private val f = DataFixture()

    @After
    fun close() = f.db.close()

    private fun open(documentId: Long): DocumentFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DocumentFragment().apply {
            arguments = DocumentFragment.Arguments(TransitionOptions.SharedAxis(0, false), documentId, false).asMavericksArgs()
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun pageIds(documentId: Long) = runBlocking { f.documents.listPages(documentId)()!!.map { it.id } }

    @Test
    fun selectAllAndBackLeaveEditMode() {
        val doc = runBlocking { f.document("Doc", null, "a", "b") }
        val screen = open(doc.id)
        val binding = screen.binding
        assertTrue(eventually { binding.recycler.adapter?.itemCount == 2 && binding.selectRow.isEnabled })

        binding.selectRow.performClick()
        assertTrue(eventually { binding.selectAllCheckBox.isVisible && !binding.deleteButton.isEnabled })
        binding.selectAllCheckBox.isChecked = true
        assertTrue(eventually { binding.deleteButton.isEnabled && binding.selectAllCheckBox.isChecked })
        binding.selectAllCheckBox.isChecked = false
        assertTrue(eventually { !binding.deleteButton.isEnabled })

        assertTrue(screen.onBackPressed())
        assertTrue(eventually { !binding.selectAllCheckBox.isVisible && binding.deleteButton.isEnabled })
    }
}
