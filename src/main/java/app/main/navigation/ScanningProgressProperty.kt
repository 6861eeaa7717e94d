/*
 * Reads the scanningProgress value of a TabHostState as a standalone accessor.
 */
package app.main.navigation

object ScanningProgressProperty {
  fun get(o: TabHostState): Float {
    return o.scanningProgress
  }

}
