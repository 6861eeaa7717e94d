/*
 * Hands out one coroutine Mutex per Long key and counts its holders, so that a key's entry lives
 * only until every acquire has been matched by a release.
 */
package app.util4

import kotlinx.coroutines.sync.Mutex

class MutexMap<T> {
  private val mutexes: MutableMap<Long, MutexWithRefCount> = LinkedHashMap()

  fun acquire(key: Long): MutexWithRefCount = synchronized(this) {
    val mutex = mutexes.getOrPut(key) {
      MutexWithRefCount(Mutex())
    }

    mutex.refCount++
    return@synchronized mutex
  }

  fun release(key: Long) = synchronized(this) {
    // Releasing a key that has no entry, such as a release with no matching acquire, throws
    // instead of being ignored.
    val mutex = mutexes[key] ?: throw IllegalStateException("Mutex not found for key $key")

    if (--mutex.refCount == 0) {
      mutexes.remove(key)
    }
  }

  data class MutexWithRefCount(
    val mutex: Mutex,
    var refCount: Int = 0,
  )
}
