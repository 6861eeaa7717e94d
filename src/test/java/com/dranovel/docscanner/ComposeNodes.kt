package com.dranovel.docscanner

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/** The Compose nodes shown under view, merged as a person reads them (a button with its label). */
fun composeNodes(view: View): List<SemanticsNode> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    view is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
    else -> emptyList()
}

/** What a Compose node shows: its texts, else its content descriptions. */
val SemanticsNode.labels: List<String>
    get() = (config.getOrNull(SemanticsProperties.Text)?.map { it.text }
        ?: config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).filter { it.isNotBlank() }

/** Taps the enabled Compose node under view that shows label (its click action, as a tap runs it). */
fun tapCompose(view: View, label: String): Boolean {
    val node = composeNodes(view).firstOrNull { node ->
        node.labels.any { it.equals(label, ignoreCase = true) } && node.config.getOrNull(SemanticsProperties.Disabled) == null
    } ?: return false
    return node.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
}
