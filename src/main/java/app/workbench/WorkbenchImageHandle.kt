/*
 * Holds one counted reference to a cache entry. Each construction, acquire included, adds one to
 * the entry's refCount under the cache's lock, and release or close takes it away again.
 */
package app.workbench

import android.net.Uri

/**
 * 工作台图片句柄
 */
class WorkbenchImageHandle(val cache: WorkbenchImageCache, val id: String, val uri: Uri): AutoCloseable {

    /**
     * 初始化并增加引用
     */
    init {
        synchronized(cache) {
            val fileInfo = cache.refs[id]
            // If the id is no longer in refs, no count is added, but release still calls
            // decreaseRefCount.
            if (fileInfo != null) {
                val refCount = fileInfo.refCount + 1
                cache.logger.info("increaseRefCount: $id, suffix: ${fileInfo.suffix}, newRefCount=$refCount")
                cache.refs[id] = fileInfo.copy(refCount = refCount)
            }
        }
    }

    /**
     * 创建一个新的引用
     */
    fun acquire(): WorkbenchImageHandle {
        return WorkbenchImageHandle(cache, id, uri)
    }

    private var released = false

    /**
     * 实现 AutoCloseable 接口
     */
    override fun close() {
        release()
    }

    /**
     * 释放句柄
     */
    fun release() {
        // The released flag means repeated release or close calls on one handle decrement only
        // once.
        synchronized(this) {
            if (!released) {
                released = true
                cache.decreaseRefCount(id)
            }
        }
    }

    override fun toString(): String {
        return "WorkbenchImageHandle(id=$id, uri=$uri)"
    }
}
