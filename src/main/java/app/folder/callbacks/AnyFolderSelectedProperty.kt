/*
 * Provides one shared property reference object that reads isAnyFolderSelected from a receiver
 * cast to FolderState.
 */
package app.folder.callbacks

import kotlin.jvm.internal.PropertyReference1Impl

class AnyFolderSelectedProperty(owner: Class<*>, name: String, signature: String) :
    PropertyReference1Impl(owner, name, signature, 0) {

  /**
   * A receiver of any other type fails the cast.
   */
  override fun get(receiver: Any?): Any? = (receiver as FolderState).isAnyFolderSelected

  companion object {
    @JvmField
    val INSTANCE = AnyFolderSelectedProperty(
      FolderState::class.java,
      "isAnyFolderSelected",
      "isAnyFolderSelected()Z"
    )
  }
}
