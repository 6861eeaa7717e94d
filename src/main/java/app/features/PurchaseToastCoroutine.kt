/*
 * Shows queued purchase events as short toasts. start repeats collectToasts each time the activity
 * reaches RESUMED and cancels it when the activity leaves that state. Events are taken from the
 * channel only while collecting, so events sent in the background stay queued until the next
 * resume.
 */
package app.features

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.premium.ToastType
import app.ui.HostActivity
import com.dranovel.docscanner.R
import logging.AppLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun PurchaseToastFeature.start(owner: HostActivity) {
    // Suspends until the lifecycle is destroyed. Each resume starts a fresh collection.
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectToasts(owner)
    }
}

internal suspend fun PurchaseToastFeature.collectToasts(
    owner: HostActivity,
) {
    // receiveAsFlow hands each element to just one collector, so an event is consumed once even
    // across restarts.
    toastQueue.channel.receiveAsFlow()
        .collect(
            object : FlowCollector<ToastType> {
                override suspend fun emit(value: ToastType) {
                    // The when is exhaustive over the three ToastType values, so a new value must
                    // be mapped here.
                    val textResId =
                        when (value) {
                            ToastType.RestoringPurchases -> R.string.toastRestoringPurchases
                            ToastType.PurchaseError -> R.string.toastPurchaseError
                            ToastType.PurchaseSuccessful -> R.string.toastPurchaseSuccessful
                        }
                    try {
                        Toast.makeText(
                            owner,
                            textResId,
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Throwable) {
                        AppLog.error(e, "Failed to show toast")
                        // Returns only from this emit; collection goes on with the next event.
                        return
                    }
                }
            }
        )
}
