/*
 * Stores the signature editor's custom color in a SharedPreferences file, defaulting to yellow
 * when unset.
 */
package com.dranovel.docscanner.ui.signatureeditor

import android.content.Context
import android.graphics.Color
import com.chibatching.kotpref.KotprefModel

class SignatureEditorPrefs(
    context: Context,
) : KotprefModel(context) {
    override val kotprefName: String = "signature_editor_prefs"

    var customColor by intPref(Color.YELLOW)
}
