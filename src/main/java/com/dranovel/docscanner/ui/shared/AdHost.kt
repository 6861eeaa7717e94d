package com.dranovel.docscanner.ui.shared

/** A screen that shows a banner ad through its AdViewModel. */
interface AdHost
