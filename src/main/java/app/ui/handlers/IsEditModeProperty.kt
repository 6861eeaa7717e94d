/*
 * Property reference reading isEditMode from a DocumentState; any other receiver type fails the
 * cast.
 */
package app.ui.handlers

import kotlin.jvm.internal.PropertyReference1Impl

object IsEditModeProperty : PropertyReference1Impl(DocumentState::class.java, "isEditMode", "isEditMode()Z", 0) {
  override fun get(receiver: Any?): Any? {
    return (receiver as DocumentState).isEditMode
  }
}
