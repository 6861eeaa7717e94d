package com.dranovel.docscanner.ui.main

import com.dranovel.docscanner.domain.document.EntityId
import com.dranovel.docscanner.domain.document.Folder
import kotlinx.coroutines.channels.Channel

class EventBus {
  sealed class Event {
    class OpenFolder(val folder: Folder) : Event()
    class ExportEntities(val entityIds: List<EntityId>) : Event()
    class DeleteEntities(val entityIds: List<EntityId>) : Event()
    object BackEvent : Event()
    class ExitToTop : Event() {
      val action = "exit_top"
    }

    object ExitEvent : Event()
  }

  /**
   * Keyed by the exact runtime class, so each event class has its own channel.
   */
  private val flowsByType = mutableMapOf<Class<out Event>, Channel<Event>>()

  // One channel per event type, created on first use.
  fun flowOf(eventType: Class<out Event>): Channel<Event> =
    flowsByType.getOrPut(eventType) { Channel(Channel.BUFFERED) }

  fun post(event: Event) {
    // trySend never suspends; if the buffer is full the event is dropped and the result ignored.
    flowOf(event.javaClass).trySend(event)
  }
}
