package app.ui.epoxy

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class HomeListModelsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val parent = FrameLayout(context)

    @Test
    fun sectionHeaderBindsItsTitleIntoTheLabelLayout() {
        val model = HomeSectionHeaderModel()
        model.title.setValue(R.string.home_recentDocuments)
        val view = model.buildView(parent) as TitleRowView
        model.bind(view)
        assertEquals("Recent documents", view.findViewById<TextView>(R.id.title).text.toString())

        // A changed title is pushed by the diffing bind; an equal one leaves the view alone.
        val next = HomeSectionHeaderModel()
        next.title.setValue(R.string.home_scanDocuments)
        next.bind(view, model)
        assertEquals("Scan documents", view.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun emptyPlaceholdersAreBuiltFromTheirLayouts() {
        val home = HomeEmptyPlaceholderModel().buildView(parent)
        assertNotNull(home.findViewById<View>(R.id.icon))
        assertEquals(context.getString(R.string.home_empty_title), home.findViewById<TextView>(R.id.title).text.toString())
        val folder = EmptyFolderPlaceholderViewModel().buildView(parent)
        assertEquals(context.getString(R.string.folder_empty_title), folder.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun spaceRowTakesItsHeightFromTheDimension() {
        val model = ListSpaceViewModel().setHeightResId2(R.dimen.home_sectionSpace)
        val view = model.buildView(parent) as ListSpaceView
        model.bind(view)
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.home_sectionSpace), view.layoutParams.height)
    }

    @Test
    fun controllerShowsTheHomeRowsAndRefusesAnUntitledHeader() {
        val controller = object : EpoxyController() {
            override fun buildModels() {
                HomeSectionHeaderModel().apply { assignedProps.set(0); title.setValue(R.string.home_scanDocuments) }.id("scanDocumentsHeader").addTo(this)
                HomeEmptyPlaceholderModel().id("emptyPlaceholder").addTo(this)
                ListSpaceViewModel().setHeightResId2(R.dimen.home_sectionSpace).id("bottom").addTo(this)
            }
        }
        val recycler = CustomEpoxyRecyclerView(context, null)
        recycler.setControllerAndBuildModels(controller)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, controller.adapter.itemCount)

        val untitled = object : EpoxyController() {
            override fun buildModels() {
                HomeSectionHeaderModel().id("header").addTo(this)
            }
        }
        val error = assertThrows(IllegalStateException::class.java) { untitled.requestModelBuild() }
        assertEquals("A value is required for setTitle", error.message)
    }
}
