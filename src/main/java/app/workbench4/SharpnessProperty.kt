/*
 * Reads the sharpness value from a WorkbenchState snapshot.
 */
package app.workbench4

object SharpnessProperty {
   public fun get(obj: WorkbenchState): Int {
      return obj.sharpness;
   }
}
