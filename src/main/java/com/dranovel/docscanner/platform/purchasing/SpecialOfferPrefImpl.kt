/*
 * Backs the alert preferences with a private "special_offer" preferences file. The public
 * lastShownTime reads and writes the key named specialOfferEndTime, and category is saved as its
 * integer code. Each setter writes with apply.
 */
package com.dranovel.docscanner.platform.purchasing

import android.content.Context
import app.premium.AlertPreferences
import app.premium.PromptKind

class SpecialOfferPrefImpl(context: Context) : AlertPreferences {

    private val prefs = context.getSharedPreferences("special_offer", Context.MODE_PRIVATE)

    /**
     * Reads 0 when the key is absent.
     */
    private var specialOfferEndTime: Long
        get() = prefs.getLong("specialOfferEndTime", 0L)
        set(value) { prefs.edit().putLong("specialOfferEndTime", value).apply() }

    /**
     * Reads 0 when the key is absent, and category then maps that code through PromptKind.
     */
    private var _specialOfferType: Int
        get() = prefs.getInt("_specialOfferType", 0)
        set(value) { prefs.edit().putInt("_specialOfferType", value).apply() }

    override var lastShownTime: Long
        get() = specialOfferEndTime
        set(value) { specialOfferEndTime = value }

    /**
     * A stored code with no matching PromptKind reads as FrequentUses, so a stale or absent
     * value never throws.
     */
    override var category: PromptKind
        get() = _specialOfferType.let { code ->
            PromptKind.values().firstOrNull { it.code == code }
                ?: PromptKind.FrequentUses
        }
        set(value) { _specialOfferType = value.code }
}
