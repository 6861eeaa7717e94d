package app.ui.epoxy

import com.airbnb.epoxy.ModelCollector

/** Adds a recent-document row (a [DocumentItemView2]) set up by [modelInitializer]. */
inline fun ModelCollector.documentItem2(modelInitializer: RecentDocumentModel.() -> Unit) {
    add(RecentDocumentModel().apply(modelInitializer))
}
