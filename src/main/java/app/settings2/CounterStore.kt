package app.settings2

/**
 * Counts change only by one at a time (launches, created documents); both totals are read-only.
 * Implemented by UsageDatastoreImpl.
 */
interface CounterStore {
 val appLaunchCount: Int
 val documentCreationCount: Int
 fun incrementAppLaunchCount()
 fun incrementDocumentCreationCount()
}
