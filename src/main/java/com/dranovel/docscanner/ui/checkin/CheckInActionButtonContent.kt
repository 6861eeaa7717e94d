/*
 * Renders the inside of the check-in button in one of three states, for use inside a button's Row
 * content. The checked-in state wins over the enabled flag: a spinner and the checked-in label
 * show whenever checkedInState is true, even if check-in is disabled. Otherwise an enabled button
 * shows a two-line call to action, and a disabled one shows a check icon with the unavailable
 * label.
 */
package com.dranovel.docscanner.ui.checkin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dranovel.docscanner.R

/**
 * checkedInState is read during composition, so a change to it recomposes the content, while
 * isCheckInEnabled is fixed for the life of the instance.
 */
internal class CheckInActionButtonContent(
    private val isCheckInEnabled: Boolean,
    private val checkedInState: State<Boolean>
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // This is checked before isCheckInEnabled, so true here hides both other branches.
        if (checkedInState.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(stringResource(id = R.string.checkin_checked_in_label), fontSize = 16.sp)
        } else if (isCheckInEnabled) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(id = R.string.checkin_check_in_button_1), fontSize = 16.sp)
                // graphicsLayer alpha 0.8 dims the smaller second line against the first.
                Text(
                    stringResource(id = R.string.checkin_check_in_button_2),
                    modifier = Modifier.graphicsLayer(alpha = 0.8f, clip = true),
                    fontSize = 12.sp,
                    letterSpacing = (-0.01).em,
                    fontWeight = FontWeight.Normal
                )
            }
        } else {
            Icon(
                painter = painterResource(id = R.drawable.ic_check_circle_20),
                contentDescription = null,
                modifier = with(scope) { Modifier.size(20.dp).alignByBaseline() }
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                stringResource(id = R.string.checkin_unavailable_label),
                fontSize = 16.sp
            )
        }
    }
}
