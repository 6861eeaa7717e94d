/*
 * Property reference that reads rotation from a WorkbenchItemState; its signature declares an
 * ImageRotation return type, and other receivers fail the cast.
 */
package app.workbench4

import kotlin.jvm.internal.PropertyReference1Impl

object RotationProperty :
  PropertyReference1Impl(
    WorkbenchItemState::class.java,
    "rotation",
    "getRotation()Lcom/dranovel/docscanner/domain/image/ImageRotation;",
    0,
  ) {
  override fun get(receiver: Any?): Any? = (receiver as WorkbenchItemState).rotation
}
