/*
 * Fetches the SharedStateManager from Koin through the given activity, for the view model factory.
 */
package com.dranovel.docscanner.ui.imageselection

import androidx.activity.ComponentActivity
import org.koin.android.ext.android.get
import app.sharedstate.SharedStateManager

class RepositoryResolver(private val context: ComponentActivity) {
  fun resolve(): SharedStateManager {
    return context.get<SharedStateManager>()
  }
}
