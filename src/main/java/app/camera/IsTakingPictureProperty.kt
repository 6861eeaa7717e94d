/*
 * Property reference for CameraState.isTakingPicture; get casts the receiver to CameraState and
 * reads it.
 */
package app.camera

import kotlin.jvm.internal.PropertyReference1Impl

object IsTakingPictureProperty : PropertyReference1Impl(CameraState::class.java, "isTakingPicture", "isTakingPicture()Z", 0) {
  override fun get(receiver: Any?) = (receiver as CameraState).isTakingPicture
}
