package app.util4

import com.dranovel.docscanner.R

/**
 * An error that is shown to nobody: the backup dialog goes back to idle instead of showing it.
 */
open class SilentResourceId(resId: Int) : ResourceId(resId)

/** A backup failure that carries no error of its own. */
object UnknownBackupError : ResourceId(R.string.backup_errorUnknown)

val unknownId: ResourceId = UnknownBackupError
