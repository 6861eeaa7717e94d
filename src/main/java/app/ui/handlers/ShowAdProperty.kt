/*
 * Delegates to AdState::showAd, exposing it as a standalone KProperty1 instance.
 */
package app.ui.handlers

import com.dranovel.docscanner.ui.shared.AdState
import kotlin.reflect.KProperty1

class ShowAdProperty : KProperty1<AdState, Boolean> by AdState::showAd
