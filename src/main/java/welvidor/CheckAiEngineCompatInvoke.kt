package welvidor

import android.graphics.Bitmap
import android.os.Build
import android.os.SystemClock
import com.dranovel.docscanner.DocScannerApp
import kotlinx.coroutines.delay
import scanner.ScanEngineType
import scanner.ScanResult

class CheckAiEngineCompatInvoke(
  private val useCase: CheckAiEngineCompatUseCase,
) {

  /**
   * AI 스캔 엔진이 현재 디바이스에 호환되는지 체크한다.
   * - 먼저 검증용 스캐너를 하나 생성한다.
   * - 224*224의 빈 이미지를 대상으로 scanDocument를 최대 15회 호출한다.
   * - 한 번이라도 실패하였거나, 평균 소요 시간이 50ms보다 길면 실패로 간주한다.
   *
   * @return AI 스캔 엔진의 지원 여부를 반환한다.
   */
  suspend operator fun invoke(): Boolean {
    // Returns before any scanner handle or bitmap is created.
    if (DocScannerApp.lowMemoryDevice) return false

    // 1. Android O 미만에서는 지원되지 않는 것으로 간주한다.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return false
    }

    // 2. AI 스캐너 핸들을 생성한다.
    val scannerHandle = useCase.scannerManager.createHandle(ScanEngineType.AI)

    // 3. 지정된 사이즈의 빈 이미지 생성
    val bitmap = Bitmap.createBitmap(
      224,
      224,
      Bitmap.Config.ARGB_8888,
    )

    // 4. AI 스캔 15회 수행 (실패 시 즉시 중단)
    val elapsedTimeList = mutableListOf<Long>()
    var errorCount = 0

    try {
    for (i in 1..15) {
      val startTime = SystemClock.elapsedRealtime()
      scannerHandle.logger.debug("scanDocument")
      // A released handle counts as a failure with code -1, and the scanner is not called.
      val scanResult = if (scannerHandle.released) ScanResult(-1, null) else scannerHandle.engine.scanDocument(bitmap)
      if (scanResult.resultCode != 0) {
        // One failure stops the loop, so fewer than 15 timings may be recorded.
        ++errorCount
        break
      }
      val elapsedTime = SystemClock.elapsedRealtime() - startTime
      elapsedTimeList.add(elapsedTime)

      // 초당 20frame 정도 즉, 50ms 간격으로 시도해본다.
      delay(50)
    }
    } finally {
    // 5. 안썼으니 R.I.P
    scannerHandle.release()
    bitmap.recycle()
    }

    // 6. 측정값을 오름차순으로 정렬한 뒤, 가장 짧은 14건으로 평균 소요 시간을 구한다.
    val avgElapsedTimeList = elapsedTimeList.sorted().take(14)
    val avgElapsedTime = avgElapsedTimeList.sum().toFloat() / avgElapsedTimeList.size

    useCase.logger.log("errorCount: $errorCount, avgElapsedTime: $avgElapsedTime")

    // 7. 에러가 없으면서, 평균 소요 시간이 50ms 이하인 경우에만 지원되는 것으로 본다.
    return errorCount == 0 && avgElapsedTime <= 50f
  }
}
