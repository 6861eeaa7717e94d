/*
 * Property reference for CameraState.hasCameraPermission; get casts the receiver and returns its
 * nullable Boolean.
 */
package app.camera

import kotlin.jvm.internal.PropertyReference1Impl

object HasCameraPermissionProperty : PropertyReference1Impl(CameraState::class.java, "hasCameraPermission", "getHasCameraPermission()Ljava/lang/Boolean;", 0) {
  override fun get(receiver: Any?) = (receiver as CameraState).hasCameraPermission
}
