/*
 * Bundles the workbench store, image cache and image store so they can be passed together as one
 * object.
 */
package app.workbench2

import app.workbench.WorkbenchImageCache
import app.workbench.WorkbenchImageStore
import app.workbench.WorkbenchStore

class WorkbenchDependencies(
    val workbenchManager: WorkbenchStore,
    val workbenchImageCache: WorkbenchImageCache,
    val workbenchImageStore: WorkbenchImageStore
)
