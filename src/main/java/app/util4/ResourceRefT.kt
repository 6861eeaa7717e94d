/*
 * Singleton ResourceId whose resId is the layout resource reslay_t.
 */
package app.util4

import com.dranovel.docscanner.R

object ResourceRefT : ResourceId(R.layout.reslay_t)
