/*
 * Property reference for CameraState.useGrid; get casts the receiver and returns the Boolean.
 */
package app.camera

import kotlin.jvm.internal.PropertyReference1Impl

object UseGridProperty : PropertyReference1Impl(CameraState::class.java, "useGrid", "getUseGrid()Z", 0) {
  override fun get(receiver: Any?) = (receiver as CameraState).useGrid
}
