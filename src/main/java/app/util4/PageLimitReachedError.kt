package app.util4

import com.dranovel.docscanner.R

/**
 * A document holds at most 200 pages.
 */
object PageLimitReachedError : ResourceId(R.string.error_pageLimitReached)
