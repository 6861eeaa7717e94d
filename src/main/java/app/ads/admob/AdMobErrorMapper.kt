/*
 * Holds only a Context and declares no members of its own.
 */
package app.ads.admob

import android.content.Context

class AdMobErrorMapper(val context: Context)
