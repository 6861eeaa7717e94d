/*
 * Delegates to DocumentState::isScanningImages, exposing it as a standalone KProperty1 instance.
 */
package app.ui.handlers

import kotlin.reflect.KProperty1

class ScanningImagesProperty : KProperty1<DocumentState, Boolean> by DocumentState::isScanningImages
