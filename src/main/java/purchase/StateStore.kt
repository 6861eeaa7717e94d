/*
 * Contract for saving a set of purchase states and loading it back.
 */
package purchase

interface StateStore {
  fun saveStates(states: Set<PurchaseState>)

  fun loadStates(): Set<PurchaseState>
}
