/*
 * Picks the streak badge's text and draws it as one padded, semi-bold line. StreakBadgeContent
 * works out how many days remain to the next milestone, then builds a CheckInDaysText and invokes
 * it at once.
 */
package com.dranovel.docscanner.ui.checkin

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranovel.docscanner.R

private class CheckInDaysText(
    private val isSingleDay: Boolean,
    private val extraDays: Int,
    private val remainingDays: Int
) {
    @Composable
    operator fun invoke() {
        // The single-day string is formatted with extraDays, and the other with remainingDays.
        val text = if (isSingleDay) {
            stringResource(R.string.checkin_extra_days_and_remaining_days_single_1, extraDays)
        } else {
            stringResource(R.string.checkin_extra_days_and_remaining_days_1, remainingDays)
        }
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            color = Color(0xFF333333),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

}

/**
 * The streak badge's text: the rewards earned and the days left to the next milestone (3, 7 or 15
 * days in a row); with one day left the single-day text is used.
 */
@Composable
internal fun StreakBadgeContent(isCheckedInToday: Boolean, consecutiveDays: Int, rewardCount: Int) {
    // Example: 5 consecutive days gives 7 - 5 = 2, and 2 days gives 3 - 2 = 1, which picks the
    // single-day text. At 15 or more no milestone is larger, so the fallback gives 15 - 15 = 0.
    val remainingDays = (listOf(3, 7, 15).firstOrNull { it > consecutiveDays } ?: consecutiveDays) - consecutiveDays
    // The trailing () calls the composable invoke operator on the new instance.
    CheckInDaysText(remainingDays == 1, rewardCount, remainingDays)()
}
