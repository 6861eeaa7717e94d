/*
 * Empty frame layout that adds nothing beyond FrameLayout itself.
 */
package app.ui.epoxy

import android.content.Context
import android.widget.FrameLayout

class PlaceholderFrameView @JvmOverloads constructor(context: Context) :
  FrameLayout(context)
