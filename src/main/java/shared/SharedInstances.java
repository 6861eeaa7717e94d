/*
 * Holds a single AdUnit, created at class load and shared through a static field.
 */
package shared;

public final class SharedInstances {
    public static final AdUnit instance = new AdUnit();
}
