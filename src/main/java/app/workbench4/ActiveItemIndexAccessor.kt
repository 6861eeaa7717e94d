/*
 * Property reference for WorkbenchState.activeItemIndex; get fails for any receiver that is not a
 * WorkbenchState.
 */
package app.workbench4

import kotlin.jvm.internal.PropertyReference1Impl

object ActiveItemIndexAccessor :
  PropertyReference1Impl(WorkbenchState::class.java, "activeItemIndex", "getActiveItemIndex()I", 0) {
  override fun get(receiver: Any?): Any? = (receiver as WorkbenchState).activeItemIndex
}
