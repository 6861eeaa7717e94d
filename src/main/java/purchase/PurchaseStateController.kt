package purchase

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps a [MutableStateFlow] for every [PurchaseState] and saves the states that are `true`
 * through [StateStore].
 */
class PurchaseStateController(
    private val stateStore: StateStore,
) {

  /**
   * Every constant gets a flow here, seeded true when it was saved, so later lookups always find
   * one.
   */
  val badgeStates = LinkedHashMap<PurchaseState, MutableStateFlow<Boolean>>().apply {
    val savedStates = stateStore.loadStates()
    for (state in PurchaseState.values()) {
      this[state] = MutableStateFlow(savedStates.contains(state))
    }
  }

  fun resetPurchasing() {
    val state = PurchaseState.Purchasing
    val flow = badgeStates[state]
    // The map holds every constant, so this flow is never null.
    flow?.value = false
    publishSelection()
  }

  fun publishSelection() {
    // Saves only the true states, which gives an empty set when none are set.
    val selectedStates = badgeStates.filterValues { it.value }.keys.toSet()
    stateStore.saveStates(selectedStates)
  }
}
