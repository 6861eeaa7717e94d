/*
 * Immutable Mavericks state for the camera screen, whose defaults describe a fresh session.
 */
package app.camera

import com.airbnb.mvrx.MavericksState

data class CameraState(
        val hasCameraPermission: Boolean? = null,
        val isTakingPicture: Boolean = false,
        val useFlash: Boolean = false,
        val useGrid: Boolean = false,
        val lastItemId: Long? = null,
        val imageCount: Int = 0
) : MavericksState
