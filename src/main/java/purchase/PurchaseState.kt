/*
 * Enum with the single state Purchasing and an empty companion object.
 */
package purchase

enum class PurchaseState {
  Purchasing;

  companion object
}
