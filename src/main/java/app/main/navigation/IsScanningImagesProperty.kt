/*
 * Reads the isScanningImages flag of a TabHostState as a standalone accessor.
 */
package app.main.navigation

object IsScanningImagesProperty {
  fun get(o: TabHostState): Boolean {
    return o.isScanningImages
  }

}
