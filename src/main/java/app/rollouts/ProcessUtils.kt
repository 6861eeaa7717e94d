/*
 * Builds ProcessInfo records. createProcessInfo makes one from given values and always marks it as
 * not the current process. getSameUidProcesses lists running processes that share this app's uid
 * and flags the one whose name equals the app's process name.
 */
package app.rollouts

import android.app.ActivityManager
import android.content.Context
import app.process.ProcessInfo

fun createProcessInfo(processName: String, pid: Int, importance: Int = 0): ProcessInfo {
  return ProcessInfo.Builder()
    .apply {
      setName(processName)
      setPid(pid)
      setImportance(importance)
      setCurrentProcess(false)
    }
    .build()
}

fun getSameUidProcesses(context: Context): ArrayList<ProcessInfo> {
  val uid = context.applicationInfo.uid
  val processName = context.applicationInfo.processName
  // If the cast to ActivityManager fails or runningAppProcesses is null, the result is an empty
  // list.
  val processes = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
    ?.runningAppProcesses
    .orEmpty()
    .toList()
    .filter { it.uid == uid }
    .map {
      ProcessInfo.Builder()
        .apply {
          // A running process with no name throws instead of yielding a nameless record.
          setName(it.processName ?: throw NullPointerException("Null processName"))
          setPid(it.pid)
          setImportance(it.importance)
          setCurrentProcess(it.processName == processName)
        }
        .build()
    }
  return ArrayList(processes)
}
