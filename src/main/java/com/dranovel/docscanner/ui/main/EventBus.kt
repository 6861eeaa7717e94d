/*
 * Routes UI events by their runtime class. post looks up or creates a buffered Channel keyed by
 * event.javaClass, and observers receive from the channel of the class they ask for. Because
 * receiveAsFlow receives from one shared channel, each event goes to a single collector, and
 * events posted while nobody collects wait in the buffer.
 */
package com.dranovel.docscanner.ui.main

import com.dranovel.docscanner.domain.document.EntityId
import com.dranovel.docscanner.domain.document.Folder
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.ui.launchInRepeatOnLifecycle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

class EventBus {
  sealed class Event {
    class OpenFolder(val folder: Folder) : Event()
    class ExportEntities(val entityIds: List<EntityId>) : Event()
    class DeleteEntities(val entityIds: List<EntityId>) : Event()
    object BackEvent : Event()
    class ExitToTop : Event() {
      val action = "exit_top"
    }

    object PageTitleAndMemoSaved : Event()
    object DocumentUpdated : Event()
    object SelectHomeTab : Event()
  }

  /**
   * Keys are exact runtime classes, and each event type gets its own channel.
   */
  private val flowsByType = mutableMapOf<Class<out Event>, Channel<Event>>()

  // One channel per event type, created on first use.
  fun flowOf(eventType: Class<out Event>): Channel<Event> =
    flowsByType.getOrPut(eventType) { Channel(Channel.BUFFERED) }

  /**
   * Hands each OpenFolder event to navigate while the fragment's view is started.
   */
  fun observeNavigateToFolder(fragment: Fragment, navigate: (Folder) -> Unit) {
    // The cast holds because only OpenFolder instances are sent to the channel keyed by their
    // class. Any other collector of OpenFolder competes for the same events.
    launchInRepeatOnLifecycle(
      flowOf(Event.OpenFolder::class.java).receiveAsFlow().onEach { navigate((it as Event.OpenFolder).folder) },
      fragment.viewLifecycleOwner,
      Lifecycle.State.STARTED,
    )
  }

  fun post(event: Event) {
    // trySend does not suspend. When the buffer is full it fails, its result is ignored, and the
    // event is lost.
    flowOf(event.javaClass).trySend(event)
  }
}
