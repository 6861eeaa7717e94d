package share

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * A chooser that shares the files through the app's FileProvider: one file as SEND, several as
 * SEND_MULTIPLE, with read access granted to the receiving app.
 */
fun createShareIntent(context: Context, files: List<File>, mimeType: String): Intent {
    val uris = files.map { FileProvider.getUriForFile(context, "com.dranovel.docscanner.fileprovider", it) }
    val intent = if (uris.size == 1) {
        Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
    } else {
        Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList<Uri>(uris))
    }
    intent.type = mimeType
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    return Intent.createChooser(intent, null)
}
