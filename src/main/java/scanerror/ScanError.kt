package scanerror

/**
 * Errors of a document scan, one per native result code (-1 released handle, -10 engine not
 * ready, -11 image could not be prepared) and one for any other code.
 */
sealed class ScanError

object ScanErrorMinus1 : ScanError()

object ScanErrorMinus10 : ScanError()

object ScanErrorMinus11 : ScanError()

object ScanErrorOther : ScanError()
