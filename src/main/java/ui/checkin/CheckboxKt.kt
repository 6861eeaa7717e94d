/*
 * Draws a round check-in checkbox whose fill color animates with a spring between translucent
 * white when unchecked and solid green when checked. The checked flag drives an updateTransition,
 * and the animated color becomes the background of the clipped circle.
 */
package ui.checkin

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Checkbox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp
) {
    // Each change of checked starts a new transition segment, so the color animates from its
    // current value instead of jumping.
    val transition = updateTransition(checked, label = "Checkbox Transition")
    val color by transition.animateColor(
        transitionSpec = CheckboxAnimationSpec
    ) { check ->
        if (check) {
            Color(0xFF1BCC5B)
        } else {
            Color.White.copy(alpha = .35f)
        }
    }

    // Clipping before background makes the color fill a circle of the given size.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(color)
            .padding(4.dp)
    ) {
        Canvas(modifier = Modifier.fillMaxSize(), onDraw = {

        })
    }
}
