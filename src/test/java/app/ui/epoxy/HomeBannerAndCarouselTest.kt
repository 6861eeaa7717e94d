package app.ui.epoxy

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.epoxy.CustomCarousel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeBannerAndCarouselTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val parent = FrameLayout(context)

    @Test
    fun specialOfferBannerShowsDiscountAndCountdownUntilTheOfferEnds() {
        val model = SpecialOfferBannerModel()
        model.discountPercent = 40
        model.specialOfferEndTime = System.currentTimeMillis() + 3_630_000L
        var clicks = 0
        model.onClick = View.OnClickListener { clicks++ }
        val view = model.buildView(parent) as SpecialOfferBannerView
        model.bind(view)
        model.handlePostBind(view, 0)

        assertEquals("40% off", view.findViewById<TextView>(R.id.headline).text.toString())
        val countdown = view.findViewById<TextView>(R.id.offer_text)
        assertTrue(countdown.text.toString(), countdown.text.startsWith("Ends in 01:00:"))
        assertTrue(countdown.visibility == View.VISIBLE)
        view.findViewById<View>(R.id.card).performClick()
        assertEquals(1, clicks)

        // Without a discount the default title shows; a past end time hides the countdown.
        val ended = SpecialOfferBannerModel()
        ended.specialOfferEndTime = System.currentTimeMillis() - 1_000L
        ended.bind(view, model)
        ended.handlePostBind(view, 0)
        assertEquals("Special offer", view.findViewById<TextView>(R.id.headline).text.toString())
        assertEquals(View.GONE, countdown.visibility)
    }

    @Test
    fun carouselHoldsTheRecentDocumentRowsInOneListRow() {
        val rows = listOf(
            HomeSectionHeaderModel().apply { assignedProps.set(0); title.setValue(R.string.home_recentDocuments) }.id("a"),
            HomeSectionHeaderModel().apply { assignedProps.set(0); title.setValue(R.string.home_scanDocuments) }.id("b"),
        )
        val model = CustomCarouselModel().apply {
            assigned.set(0)
            models = rows
            assigned.set(3)
            numViewsToShowOnScreen = 2.25f
        }
        val carousel = model.buildView(parent) as CustomCarousel
        model.bind(carousel)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, carousel.adapter!!.itemCount)
    }
}
