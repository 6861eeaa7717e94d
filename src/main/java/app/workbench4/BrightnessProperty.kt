/*
 * Reads the brightness value from a WorkbenchState snapshot.
 */
package app.workbench4

object BrightnessProperty {
   public fun get(obj: WorkbenchState): Int {
      return obj.brightness;
   }
}
