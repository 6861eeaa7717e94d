package com.dranovel.docscanner.ui.camera

import android.content.Context
import com.chibatching.kotpref.KotprefModel

class CameraPrefs(context: Context) : KotprefModel(context) {

    /**
     * Stored preference file name. Changing it drops any saved useGrid value.
     */
    override val kotprefName: String = "camera_prefs"

    var useGrid by booleanPref()

    /** The capture tip balloon is shown until this is set. */
    var isCameraDemoTooltipShown by booleanPref()
}
