package app.ui

import android.view.LayoutInflater
import android.view.View

fun View.getLayoutInflater(): LayoutInflater {
    return LayoutInflater.from(context)
}

fun View.setAlphaByState(state: Boolean) {
    // False dims the view to 30% opacity.
    alpha = if (state) 1.0f else 0.3f
}
