/*
 * Holds one shared FsiIntervalPathSupplier, built on the first read of its value.
 */
package app.common

import settings.FsiIntervalPathSupplier

object SharedLazy {
    val instance = lazy {
        FsiIntervalPathSupplier()
    }
}
