/*
 * Keeps the rollouts store in step with rollout state changes. Each assignment becomes a
 * RolloutItemData with its parameter value capped in length. The whole list is merged into the
 * store's cache, and a snapshot is dispatched as an UpdateRolloutsTask only when that merge
 * reports a change.
 */
package app.rollouts

import android.util.Log
import app.rollouts.state.RolloutsState
import app.rollouts.state.RolloutsStateListener
import app.rollouts.store.RolloutItem
import app.rollouts.store.RolloutItemData
import app.rollouts.store.RolloutsStore
import app.rollouts.store.UpdateRolloutsTask

/** Updates the Rollouts State as a snapshot listener of the current Rollouts State. */
class RolloutsStateUpdater(@JvmField val store: RolloutsStore) : RolloutsStateListener {
  override fun onRolloutsStateChanged(rolloutsState: RolloutsState) {
    // Example: a 300-character parameter value becomes its first 256 characters; a 40-character
    // value is kept whole.
    val mappedRolloutsList: List<RolloutItem> =
      rolloutsState.rolloutAssignments
        .map { d ->
          val rolloutId = d.rolloutId()
          val parameterKey = d.parameterKey()
          val parameterValue = d.parameterValue()
          val variantId = d.variantId()
          val templateVersion = d.templateVersion()
          RolloutItemData(
            rolloutId,
            parameterKey,
            // Parameter values longer than 256 characters are cut.
            if (parameterValue.length > 256) parameterValue.substring(0, 256) else parameterValue,
            variantId,
            templateVersion,
          )
        }

    // Update, snapshot and dispatch run under the cache's lock, so another caller locking the same
    // cache cannot change it between update and snapshot.
    synchronized(store.cache) {
      val cacheChanged: Boolean = store.cache.update(mappedRolloutsList)
      if (cacheChanged) {
        val cachedRolloutsList: List<RolloutItem> = store.cache.snapshot()
        store.dispatcher.dispatch(UpdateRolloutsTask(store, cachedRolloutsList))
      }
    }

    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
    }
  }
}
