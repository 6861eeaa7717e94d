/*
 * Supplies the default spring spec used for each color transition segment of a Boolean transition,
 * such as the check-in checkbox's checked and unchecked states.
 */
package ui.checkin

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val CheckboxAnimationSpec: @Composable
Transition.Segment<Boolean>.() -> SpringSpec<Color> = { spring() }
