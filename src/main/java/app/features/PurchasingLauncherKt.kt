/*
 * Opens the purchasing activity, passing the source and display flags inside one Arguments extra.
 */
@file:JvmName("PurchasingLauncherKt")

package app.features

import android.app.Activity
import android.content.Intent
import com.dranovel.docscanner.ui.purchasing.PurchasingActivity

/**
 * Launches the purchasing activity.
 */
fun launchPurchasing(
    activity: Activity,
    source: String,
    highlight: Boolean = false,
    showOffer: Boolean = true,
) {
    val arguments = PurchasingActivity.Arguments(source, highlight, false, showOffer)
    val intent = Intent(activity, PurchasingActivity::class.java)
    // PurchasingActivity must read the extra back under this same "@args" key.
    intent.putExtra("@args", arguments)
    activity.startActivity(intent)
}
