/*
 * Label that shows a purge message with the locale-formatted expiry instant, or a no-purge message
 * when none is set.
 */
package app.ui.epoxy

import org.threeten.bp.Instant
import android.content.Context
import android.widget.FrameLayout
import app.R
import app.databinding.TextItemBinding
import app.ui.layoutInflater
import formatter.LocaleFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ExpiryTextView @JvmOverloads constructor(context: Context) :
  FrameLayout(context), KoinComponent {
  private val binding: TextItemBinding =
    TextItemBinding.inflate(layoutInflater, this, true)

  private val localeFormatter: LocaleFormatter by inject()

  var expiresAt: Instant? = null

  /**
   * Setting expiresAt alone changes nothing; call this afterwards to refresh the label.
   */
  fun updateExpiryText() {
    // The local copy lets the mutable property be smart-cast to non-null below.
    val expiresAt = expiresAt

    binding.textLabel.text = if (expiresAt != null) {
      resources.getString(
        R.string.removedDocuments_willPurge,
        localeFormatter.format(expiresAt)
      )
    } else {
      resources.getString(R.string.removedDocuments_noPurge)
    }
  }
}
