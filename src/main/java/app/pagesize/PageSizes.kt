/*
 * defaultSizes holds the Lazy itself, so callers read .value. LazyValueFactory(1) builds the value
 * once, on first access.
 */
package app.pagesize

import app.scanner.LazyValueFactory

object PageSizes {
    val defaultSizes = lazy(LazyValueFactory(1))
}
