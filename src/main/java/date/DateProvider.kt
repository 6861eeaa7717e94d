package date

import org.threeten.bp.LocalDate

/**
 * Today's date in the device's time zone.
 */
object DateProvider {
    fun today(): LocalDate = LocalDate.now()
}
