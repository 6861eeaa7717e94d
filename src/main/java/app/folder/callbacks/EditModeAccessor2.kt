/*
 * Provides one shared property reference object that casts its receiver to FolderState and returns
 * its isEditMode flag.
 */
package app.folder.callbacks

import kotlin.jvm.internal.PropertyReference1Impl

class EditModeAccessor2(owner: Class<*>, name: String, signature: String) :
    PropertyReference1Impl(owner, name, signature, 0) {

  override fun get(receiver: Any?): Any? = (receiver as FolderState).isEditMode

  companion object {
    @JvmField
    val INSTANCE = EditModeAccessor2(FolderState::class.java, "isEditMode", "isEditMode()Z")
  }
}
