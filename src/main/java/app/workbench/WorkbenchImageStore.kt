/*
 * Tracks saved original images per workbench and item and deletes them on request. When the store
 * is built, a background coroutine rebuilds the file list from the names already on disk. It then
 * takes Event messages from a bounded channel one at a time and removes and deletes the files that
 * match a whole workbench or a single item. saveImage adds new entries under the same mutex that
 * the startup scan holds.
 */
package app.workbench

import docscanner.share.TempFileStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import logging.AdLoggerFactory
import logging.AppLog

/**
 * 工作台图片存储
 * @param fileStore 临时文件存储
 */
class WorkbenchImageStore(internal val fileStore: TempFileStore) {
    internal val dispatcher = Dispatchers.Default
    internal val logger = AdLoggerFactory.create(AppLog, "WorkbenchImageStore")

    /**
     * Holds up to 256 events. Events sent before the startup scan finishes wait here, and sending
     * suspends while the buffer is full.
     */
    internal val channel = Channel<Event>(capacity = 256)

    /**
     * 事件
     */
    sealed class Event {
        /**
         * 工作项事件
         * @param workbenchId 工作台 ID
         * @param itemId 工作项 ID
         */
        class ItemEvent(val workbenchId: String, val itemId: Long) : Event()

        /**
         * 工作台事件
         * @param workbenchId 工作台 ID
         */
        class WorkbenchEvent(val workbenchId: String) : Event()
    }

    /**
     * 文件信息
     * @param workbenchId 工作台 ID
     * @param itemId 工作项 ID
     * @param file 文件
     */
    data class FileInfo(val workbenchId: String, val itemId: Long, val file: File)

    /**
     * 工作台文件信息列表
     */
    internal val files = mutableListOf<FileInfo>()
    /**
     * Makes the startup scan and saveImage run one after the other.
     */
    internal val mutex = Mutex()

    init {
        /**
         * The launched coroutine finishes loading before it enters the event loop, so no event is
         * handled before the existing files are in the list.
         */
        CoroutineScope(dispatcher + SupervisorJob()).launch {
            val loadedFiles = withContext(dispatcher) {
                /**
                 * 加载已保存的文件
                 */
                mutex.withLock {
                    val result = mutableListOf<FileInfo>()
                    fileStore.listWorkbenchImageStore().forEach { file ->
                        val splits = file.name.split("_")
                        // Example: "w1_7_original_k" gives workbenchId "w1" and itemId 7. "w1.jpg"
                        // has no second part and "w1_x_y" has a non-numeric one, so both are
                        // logged and skipped.
                        val workbenchId = splits.firstOrNull()
                        val itemId = splits.getOrNull(1)?.toLongOrNull()
                        if (workbenchId != null && itemId != null) {
                            result.add(FileInfo(workbenchId, itemId, file))
                        } else {
                            logger.info("loadSavedFiles: invalid file name: ${file.name}")
                        }
                    }
                    result
                }
            }
            logger.info("initialize: loaded ${loadedFiles.size} files")
            // The entries are added after the lock is released, once the scan result is complete.
            this@WorkbenchImageStore.files.addAll(loadedFiles)

            /**
             * 处理事件
             */
            for (event in channel) {
                when (event) {
                    is Event.WorkbenchEvent -> {
                        // 删除工作台图片
                        val workbenchId = event.workbenchId
                        withContext(dispatcher) {
                            logger.info("deleteWorkbenchImages: workbenchId=$workbenchId")
                            val list = mutableListOf<FileInfo>()
                            // Matches are first gathered into a separate list, so files is not
                            // changed while it is being iterated.
                            files.forEach { if (it.workbenchId == workbenchId) list.add(it) }
                            // removeAll below runs whatever delete returns.
                            list.forEach { it.file.delete() }
                            // removeAll matches entries by FileInfo data-class equality on
                            // workbenchId, itemId and file.
                            files.removeAll(list)
                            logger.info("deleteWorkbenchImages: deleted ${list.size} files")
                        }
                    }

                    is Event.ItemEvent -> {
                        // 删除工作项图片
                        val workbenchId = event.workbenchId
                        val itemId = event.itemId
                        withContext(dispatcher) {
                            logger.info("deleteItemImages: workbenchId=$workbenchId, itemId=$itemId")
                            val list = mutableListOf<FileInfo>()
                            files.forEach {
                                // Both IDs must match, so files of other items in the same
                                // workbench stay.
                                if (it.workbenchId == workbenchId && it.itemId == itemId) list.add(
                                    it
                                )
                            }
                            list.forEach { it.file.delete() }
                            files.removeAll(list)
                            logger.info("deleteItemImages: deleted ${list.size} files")
                        }
                    }
                }
            }
        }
    }
}
