/*
 * Property reference for WorkbenchState.itemIds, whose declared getter returns a java.util.List.
 */
package app.workbench4

import kotlin.jvm.internal.PropertyReference1Impl

object ItemIdsProperty :
  PropertyReference1Impl(WorkbenchState::class.java, "itemIds", "getItemIds()Ljava/util/List;", 0) {
  override fun get(receiver: Any?): Any? = (receiver as WorkbenchState).itemIds
}
