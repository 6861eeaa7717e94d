/*
 * Wraps Material 3's Switch; the caller owns the checked state and stores each change.
 */
package widget

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

/**
 * The app's on/off switch.
 */
@Composable
fun AppSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Switch(checked = checked, onCheckedChange = onCheckedChange)
}
