package com.dranovel.docscanner.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.DataFixture
import app.ui.epoxy.DocumentItemView2
import com.dranovel.docscanner.R
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.ui.main.MainActivity
import com.dranovel.docscanner.ui.main.TabHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Home tab (J4) and the More tab (J22) as MainActivity's tab host shows them. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private val f = DataFixture()

    @After
    fun close() = f.db.close()

    private fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).flatMap { i ->
        val child = getChildAt(i)
        (if (type.isInstance(child)) listOf(type.cast(child)) else emptyList()) + ((child as? ViewGroup)?.all(type) ?: emptyList())
    }

    private fun tabHost(activity: MainActivity): TabHostFragment =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as TabHostFragment

    @Test
    fun homeListsTheRecentDocumentsNewestFirst() {
        runBlocking {
            f.document("Older", null, "a")
            f.document("Newer", null, "b")
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView as ViewGroup
        assertTrue(eventually { tabHost(activity).currentChildFragment() is HomeFragment })
        assertTrue(eventually { root.all(DocumentItemView2::class.java).size == 2 })
        val titles = root.all(DocumentItemView2::class.java).map { it.findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("Newer", "Older"), titles)
    }

    @Test
    fun moreTabOpensFromTheBottomNavigation() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(eventually { tabHost(activity).currentChildFragment() is HomeFragment })
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.moreScreen
        assertTrue(eventually { tabHost(activity).currentChildFragment() is com.dranovel.docscanner.ui.more.MoreFragment })
    }
}
