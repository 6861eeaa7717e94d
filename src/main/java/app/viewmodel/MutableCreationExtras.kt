/*
 * Starts with a copy of the given extras' entries, or none by default, so callers can add keys.
 */
package app.viewmodel

public class MutableCreationExtras : CreationExtras {
  public constructor() : this(CreationExtras.Empty)
  public constructor(initialExtras: CreationExtras) {
    map.putAll(initialExtras.map)
  }
}
