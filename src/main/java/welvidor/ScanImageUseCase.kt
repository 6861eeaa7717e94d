package welvidor

import android.graphics.Bitmap
import com.dranovel.docscanner.domain.scanner.CropPoints
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import scanerror.ScanError
import scanerror.ScanErrorMinus1
import scanerror.ScanErrorMinus10
import scanerror.ScanErrorMinus11
import scanerror.ScanErrorOther
import scanner.ScanResult
import scanner.ScannerHandle

class ScanImageUseCase {

  /**
   * 이미지에 대해 문서 스캔을 수행한다.
   *
   * @param scannerHandle 스캐너 핸들
   * @param bitmap 스캔할 이미지
   *
   * @return 성공 시 네이티브로부터 리턴된 CropPoints를, 실패 시 결과 코드에 해당하는 오류를 반환한다.
   */
  suspend operator fun invoke(scannerHandle: ScannerHandle, bitmap: Bitmap): Outcome<CropPoints, ScanError> {
    scannerHandle.logger.debug("scanDocument")
    // A released handle is reported as code -1 without calling the scanner.
    val result = if (scannerHandle.released) ScanResult(-1, null) else scannerHandle.engine.scanDocument(bitmap)
    val resultCode = result.resultCode
    if (resultCode != 0) {
      // Only -11, -10 and -1 get their own errors. Every other nonzero code becomes
      // ScanErrorOther.
      val error: ScanError = when (resultCode) {
        -11 -> ScanErrorMinus11
        -10 -> ScanErrorMinus10
        -1 -> ScanErrorMinus1
        else -> ScanErrorOther
      }
      return ResultErr(error)
    }
    // A success without crop points falls back to CropPoints.default. Callers must check whether
    // the result is ResultOk or ResultErr.
    val cropPoints = result.cropPoints
      ?: CropPoints.default
    return ResultOk(cropPoints)
  }
}
