package advertising

import ads.FsiAdSlot

/**
 * Ties a full-screen ad being shown to the slot that shows it.
 */
class FsiAdOwnerHolder(val owner: FsiAdSlot)
