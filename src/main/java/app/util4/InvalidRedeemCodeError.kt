package app.util4

import com.dranovel.docscanner.R

/**
 * Redeem code: the server does not know the code.
 */
object InvalidRedeemCodeError : ResourceId(R.string.redeemCodePage_errorInvalidCode)
