/*
 * Shows the first onboarding page, whose label text carries links. Each link is rebuilt as a
 * CustomURLSpan, so a tap opens the page chosen by the link's key. The key "privacy_policy" maps
 * to the privacy-policy URL resource and "terms" maps to the terms URL resource, both opened
 * through UrlLauncher. Links are drawn without underlines, and the label gets a movement method so
 * taps reach the spans.
 */
package com.dranovel.docscanner.ui.onboarding

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import com.dranovel.docscanner.R
import com.dranovel.docscanner.databinding.FragmentOnboardingStep1Binding
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import web.UrlLauncher

class OnboardingStep1Fragment :
  BaseAppFragment<FragmentOnboardingStep1Binding>(FragmentOnboardingStep1Binding::inflate) {
  /**
   * The span's stored url is a key, compared lowercased. Any other key makes the click do nothing.
   */
  class CustomURLSpan(url: String) : URLSpan(url) {
    override fun onClick(widget: View) {
      val url =
        when (getURL().lowercase()) {
          "privacy_policy" -> widget.context.getString(R.string.app_privacy_policy_url)
          "terms" -> widget.context.getString(R.string.app_terms_url)
          else -> return
        }
      UrlLauncher.open(widget.context, url)
    }

    /**
     * The super call keeps the default link styling, and only the underline is switched off.
     */
    override fun updateDrawState(ds: TextPaint) {
      super.updateDrawState(ds)
      ds.isUnderlineText = false
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = requireNotNull(this.binding)

    // Swaps the text's URL spans for ones that open the matching pages.
    val htmlText = binding.label.text as SpannedString
    // Rebuilding from the plain string drops every original span, including styling. Only the
    // replacement link spans added below remain.
    val sp = SpannableString.valueOf(htmlText.toString())
    // Each link keeps the same start and end offsets, so the clickable ranges stay where they
    // were.
    for (span: URLSpan in htmlText.getSpans(0, htmlText.length, URLSpan::class.java)) {
      sp.setSpan(
        CustomURLSpan(span.url),
        htmlText.getSpanStart(span),
        htmlText.getSpanEnd(span),
        0
      )
    }
    // Without LinkMovementMethod, taps would not reach the spans' onClick.
    binding.label.movementMethod = LinkMovementMethod.getInstance()
    binding.label.text = sp
  }
}
