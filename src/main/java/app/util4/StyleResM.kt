/*
 * Singleton ResourceId whose resId is the style resource resM.
 */
package app.util4

import com.dranovel.docscanner.R

object StyleResM : ResourceId(R.style.resM)
