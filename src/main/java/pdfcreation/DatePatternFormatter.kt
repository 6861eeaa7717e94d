/*
 * Turns an instant into a label by formatting it with a pattern from resources in the device's
 * time zone, then putting the result into a template string.
 */
package pdfcreation

import android.content.Context
import app.document.ui.TextProvider
import com.dranovel.docscanner.R
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * Provides date labels built from a localized template resource and a localized date pattern
 * resource.
 */
internal class DatePatternFormatter(private val context: Context) : TextProvider {
    private val dateTemplate: String by lazy {
        context.resources.getString(R.string.dateTemplate)
    }

    /**
     * The zone is read once, on first use, so later time-zone changes don't reach this instance.
     */
    private val dateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(context.getString(R.string.dateTemplate_pattern)).withZone(ZoneId.systemDefault())
    }

    override fun getLabel(date: Instant): String {
        val formattedDate = dateFormatter.format(date)
        return dateTemplate.replace("##date", formattedDate)
    }
}
