/*
 * Property reference that reads cropPoints from a WorkbenchItemState; get fails when given any
 * other receiver.
 */
package app.workbench4

import kotlin.jvm.internal.PropertyReference1Impl

object CropPointsProperty :
  PropertyReference1Impl(
    WorkbenchItemState::class.java,
    "cropPoints",
    "getCropPoints()Lcom/dranovel/docscanner/domain/scanner/CropPoints;",
    0,
  ) {
  override fun get(receiver: Any?): Any? = (receiver as WorkbenchItemState).cropPoints
}
