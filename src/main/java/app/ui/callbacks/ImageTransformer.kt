/*
 * Declares one conversion from an optional integer and a scan setting to an untyped result.
 */
package app.ui.callbacks

import app.scan.ScanSetting

interface ImageTransformer {
    fun process(value: Int?, setting: ScanSetting): Any?
}
