/*
 * Exposes a single integer through the read-only number property.
 */
package numeric

internal interface NumberProvider {
  val number: Int
}
