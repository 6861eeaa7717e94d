/*
 * Property reference for CameraState.useFlash; get casts the receiver and returns the Boolean.
 */
package app.camera

import kotlin.jvm.internal.PropertyReference1Impl

object UseFlashProperty : PropertyReference1Impl(CameraState::class.java, "useFlash", "getUseFlash()Z", 0) {
  override fun get(receiver: Any?) = (receiver as CameraState).useFlash
}
