package com.dranovel.docscanner.ui.shared

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Shows the fragment's content inside a Material surface.
internal fun fragmentComposeRoot(fragment: BaseAppComposeFragment): @Composable () -> Unit = {
    Surface {
        // Surface supplies the theme's background and content colour.
        fragment.Content()
    }
}
