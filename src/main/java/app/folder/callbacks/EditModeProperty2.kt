/*
 * Exposes a single property reference object whose get reads isEditMode from a receiver cast to
 * FolderState.
 */
package app.folder.callbacks

import kotlin.jvm.internal.PropertyReference1Impl

class EditModeProperty2(owner: Class<*>, name: String, signature: String) :
    PropertyReference1Impl(owner, name, signature, 0) {

  override fun get(receiver: Any?): Any? = (receiver as FolderState).isEditMode

  companion object {
    @JvmField
    val INSTANCE = EditModeProperty2(FolderState::class.java, "isEditMode", "isEditMode()Z")
  }
}
