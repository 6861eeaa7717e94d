/*
 * Reads the contrast value from a WorkbenchState snapshot.
 */
package app.workbench4

object ContrastProperty {
   public fun get(obj: WorkbenchState): Int {
      return obj.contrast;
   }
}
