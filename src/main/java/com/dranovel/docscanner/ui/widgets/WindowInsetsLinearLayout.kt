package com.dranovel.docscanner.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

import androidx.core.view.ViewCompat

class WindowInsetsLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
  LinearLayout(context, attrs, 0) {
  // Hands the same insets to each qualifying child instead of letting the first child consume them.
  override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets {
    // Already-consumed insets are returned without reaching any child.
    if (insets.isConsumed) return insets
    val clampedCount = childCount
    var index = 0
    while (index < clampedCount) {
      val view = getChildAt(index)
      if (ViewCompat.getFitsSystemWindows(view)) {
        view.dispatchApplyWindowInsets(insets)
        // A child that consumes the insets does not end the loop; later children still receive them.
      }
      index++
    }
    return insets
  }
}
