/*
 * Provides one shared property reference object whose get casts its receiver to FolderState and
 * returns that state's isAnyDocumentSelected flag.
 */
package app.folder.callbacks

import kotlin.jvm.internal.PropertyReference1Impl

class AnyDocumentSelectedProperty(owner: Class<*>, name: String, signature: String) :
    PropertyReference1Impl(owner, name, signature, 0) {

  /**
   * Any receiver other than a FolderState fails the cast.
   */
  override fun get(receiver: Any?): Any? = (receiver as FolderState).isAnyDocumentSelected

  companion object {
    @JvmField
    val INSTANCE = AnyDocumentSelectedProperty(
      FolderState::class.java,
      "isAnyDocumentSelected",
      "isAnyDocumentSelected()Z"
    )
  }
}
