package pdfcreation

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/** The default name of a new scan: the template with the local date (J14). */
@RunWith(RobolectricTestRunner::class)
class DatePatternFormatterTest {
    @Test
    fun nameFromTemplateAndLocalDate() {
        val instant = LocalDateTime.of(2026, 12, 16, 10, 30).atZone(ZoneId.systemDefault()).toInstant()
        assertEquals("Scan 16.12.2026", DatePatternFormatter(RuntimeEnvironment.getApplication()).getLabel(instant))
    }
}
