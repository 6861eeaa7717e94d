package app.util4

import com.dranovel.docscanner.R

/**
 * The storage has too little free space for the file.
 */
object NotEnoughSpace : ResourceId(R.string.error_notEnoughSpace)
