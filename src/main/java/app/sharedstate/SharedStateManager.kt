/*
 * Keeps lists of Parcelable items in memory under generated keys and mirrors each list to its own
 * file in a private directory, so the keys still resolve after the process restarts. saveList puts
 * the list in the map at once and queues the file write on a single-thread coroutine scope. The
 * constructor reloads every file into the map, using the file name as the key. Only item classes
 * registered in typeClasses can be written with a usable type key and read back. clearAll removes
 * the files but leaves the in-memory map untouched.
 */
package app.sharedstate

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.common.generateRandomKey
import logging.AdLoggerFactory
import logging.AppLog
import logging.Logger
import com.dranovel.docscanner.ui.imageselection.ImageItem
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext

class SharedStateManager(private val context: Context) {
    /**
     * One thread means writes and deletes run one at a time in launch order. SupervisorJob stops
     * one failed job from cancelling the ones after it.
     */
    private val scope: CoroutineScope = CoroutineScope(
        newFixedThreadPoolContext(1, "SharedStateManager") + SupervisorJob()
    )
    private val directory: File by lazy { File(context.filesDir, "___sharedstate") }
    private val lists = LinkedHashMap<String, List<Parcelable>>()

    init {
        // Restoring runs synchronously on the thread that constructs the manager and reads every
        // stored file.
        tryRestoreFromDisk()
    }

    // Each file holds one list: item count, then the type key and the items when not empty
    private fun tryRestoreFromDisk() {
        // listFiles gives null when the directory does not exist yet, as before the first save, so
        // nothing is restored.
        val files = directory.listFiles()
        if (files != null) {
            for (file in files) {
                try {
                    val name = file.name
                    logger.info("tryRestoreFromDisk: file: $name")
                    val bytes = file.readBytes()
                    val parcel = Parcel.obtain()
                    parcel.unmarshall(bytes, 0, bytes.size)
                    parcel.setDataPosition(0)
                    val size = parcel.readInt()
                    val list = ArrayList<Parcelable>(size)
                    logger.info("tryRestoreFromDisk: list size: $size")
                    if (size > 0) {
                        val typeKey = parcel.readString() ?: ""
                        val typeClass = typeClasses[typeKey]
                        // If the stored type key is not registered, no items are read and an empty
                        // list is still stored under the file name.
                        if (typeClass != null) {
                            for (i in 0 until size) {
                                // The registered class's loader lets readParcelable find the
                                // item's creator. Null items are dropped, so the list can end up
                                // shorter than size.
                                val item = parcel.readParcelable<Parcelable>(typeClass.classLoader)
                                if (item != null) {
                                    logger.debug("readItem: item: $item")
                                    list.add(item)
                                }
                            }
                        }
                    }
                    lists[name] = list
                    parcel.recycle()
                } catch (e: Throwable) {
                    logger.error(e, "Failed to restore the shared state")
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Parcelable> getList(key: String, tag: String?): List<T>? {
        val list = lists[key]
        val integer: Int? = if (list != null) list.size else null
        logger.info("getList: tag: " + tag + ", " + key + ", listSize: " + integer)
        // The element type is not checked, so asking for the wrong T only fails later, when the
        // items are used.
        return if (list != null) list as List<T> else null
    }

    fun <T : Parcelable> saveList(tag: String?, list: List<T>): String {
        val key = generateRandomKey()
        logger.info("saveList: tag: " + tag + ", key: " + key + ", listSize: " + list.size)
        // The map is updated before the asynchronous write, so getList sees the list immediately
        // even if the write is pending or later fails.
        lists[key] = list
        saveListToDisk(key, list)
        return key
    }

    private fun saveListToDisk(fileName: String, list: List<Parcelable>) {
        scope.launch {
            try {
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                val file = File(directory, fileName)
                val parcel = Parcel.obtain()
                parcel.writeInt(list.size)
                if (list.isNotEmpty()) {
                    // The type key comes from the first item alone, so every item is assumed to
                    // share its class. An unregistered class gets the fallback key and restores as
                    // an empty list.
                    val typeKey = typeKeys[list[0].javaClass] ?: ""
                    logger.info("saveListToDisk: typeKey: " + typeKey + ", size: " + list.size)
                    parcel.writeString(typeKey)
                    for (item in list) {
                        logger.debug("saveListToDisk: item: $item")
                        parcel.writeParcelable(item, 0)
                    }
                }
                FileOutputStream(file).use {
                    it.write(parcel.marshall())
                    it.flush()
                }
                parcel.recycle()
                logger.info("saveListToDisk: " + fileName + ", file saved")
            } catch (e: Throwable) {
                logger.error(e, "Failed to save list to disk: " + fileName + ", listSize: " + list.size)
            }
        }
    }

    fun clearAll() {
        // Only the files are deleted. Entries in lists stay readable through getList until the
        // process restarts.
        scope.launch {
            val files = directory.listFiles() ?: emptyArray<File>()
            logger.info("clearAll: files: " + files.size)
            for (file in files) {
                var name = "unknown"
                try {
                    name = file.name
                    logger.debug("clearAll: deleting " + name)
                    file.delete()
                } catch (e: Throwable) {
                    logger.error(e, "clearAll: failed to delete file: " + name)
                }
            }
            logger.info("clearAll: completed")
        }
    }

    companion object {
        private val logger: Logger = AdLoggerFactory.create(AppLog, "SharedStateManager")
        /**
         * Keys are written into the files, so renaming a key makes lists saved under the old name
         * restore as empty.
         */
        private val typeClasses: Map<String, Class<*>> = mapOf("ImageItem" to ImageItem::class.java)

        // Reverse lookup of typeClasses, used when writing a list
        private val typeKeys: Map<Class<*>, String> = typeClasses.entries.associate { (key, value) -> value to key }
    }
}
