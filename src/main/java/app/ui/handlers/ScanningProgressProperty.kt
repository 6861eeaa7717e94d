/*
 * Delegates to DocumentState::scanningProgress, exposing it as a standalone KProperty1 instance.
 */
package app.ui.handlers

import kotlin.reflect.KProperty1

class ScanningProgressProperty : KProperty1<DocumentState, Float> by DocumentState::scanningProgress
