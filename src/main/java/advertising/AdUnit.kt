/*
 * Carries the AdMob unit ID that the native ad managers are built with.
 */
package advertising

data class AdUnit(
    val adMobUnitId: String,
)
