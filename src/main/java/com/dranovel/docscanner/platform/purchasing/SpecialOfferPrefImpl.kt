package com.dranovel.docscanner.platform.purchasing

import android.content.Context
import offer.SpecialOfferPref
import offer.SpecialOfferType
import pref.PrefModel

class SpecialOfferPrefImpl(context: Context) : PrefModel(context), SpecialOfferPref {

    override val prefName: String = "special_offer"

    private var specialOfferEndTime by longPref(0L)

    private var _specialOfferType by intPref(0)

    /**
     * Reads 0 until a value has been stored.
     */
    override var lastShownTime: Long
        get() = specialOfferEndTime
        set(value) { specialOfferEndTime = value }

    /**
     * A stored code with no matching SpecialOfferType reads as FrequentUses, so a stale or absent
     * value never throws.
     */
    override var category: SpecialOfferType
        get() = _specialOfferType.let { code ->
            SpecialOfferType.values().firstOrNull { it.code == code }
                ?: SpecialOfferType.FrequentUses
        }
        set(value) { _specialOfferType = value.code }
}
