/*
 * Runs OCR page requests one at a time. invoke queues a job and suspends until a single background
 * coroutine completes that job's deferred result. For each job, processNow loads the page, finds
 * its final image file, runs recognition in the chosen language and saves the text through the
 * repository. A state flow of page ids marks the work in progress. Each return after an id is
 * added removes it again and sends a fail or done analytics event.
 */
package app.document.usecase

import android.net.Uri
import app.analytics.Events
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.di.ScanSettingsStore
import app.document.actions.OcrEngine
import app.document.actions.UriProcessor
import app.image.ImageStore
import localization2.LocaleManager
import logging.AdLoggerFactory
import logging.AppLog
import app.util4.AlreadyProcessingError
import app.util4.NoTextFoundError
import app.util4.PageNotFound
import app.util4.ResourceId
import app.util4.TextRecognitionError
import app.util4.UpdatePageError
import com.dranovel.docscanner.domain.document.DocumentRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Extracts text from a page using OCR engine and updates the page domain model. */
class ExtractTextDocumentPageUseCase(
  private val documentRepository: DocumentRepository,
  private val ocrService: UriProcessor,
  private val localizationManager: LocaleManager,
  private val appSettings: ScanSettingsStore,
  private val imageStore: ImageStore
) {
  private val logger = AdLoggerFactory.create(AppLog, "ExtractTextDocumentPageUseCase")

  /**
   * The set is replaced with a new one on each change, so the StateFlow sees a new value and emits
   * it.
   */
  private val processingPageIds = MutableStateFlow(setOf<Long>())

  /**
   * Pairs a page id with the deferred that the caller of invoke awaits.
   */
  private data class Job(
    val pageId: Long,
    val deferredResult: CompletableDeferred<Outcome<Unit, ResourceId>>
  )

  /**
   * The channel is unlimited, so send never suspends the caller while a long OCR job is running.
   */
  private val jobChannel = Channel<Job>(Channel.UNLIMITED)

  init {
    // Jobs are processed one at a time, in the order they were sent
    CoroutineScope(Dispatchers.Default).launch {
      for (job in jobChannel) {
        try {
          job.deferredResult.complete(processNow(job.pageId))
        } catch (e: Throwable) {
          logger.error(e, "Failed to process job")
          if (!job.deferredResult.isCompleted) {
            job.deferredResult.completeExceptionally(e)
          }
        }
      }
    }
  }

  /** The ids of the pages whose text is being recognised now. */
  fun getPageStatuses(): StateFlow<Set<Long>> = processingPageIds

  /**
   * The result arrives only after all jobs queued earlier have finished, so it may take several
   * OCR runs.
   */
  suspend operator fun invoke(pageId: Long): Outcome<Unit, ResourceId> {
    val resultDeferred = CompletableDeferred<Outcome<Unit, ResourceId>>()
    jobChannel.send(Job(pageId, resultDeferred))
    return resultDeferred.await()
  }

  private suspend fun processNow(pageId: Long): Outcome<Unit, ResourceId> {
    val eventGroup = Events.OcrEvents

    // Returns before the id is added, so this branch neither removes an id nor sends the ocr start
    // event.
    if (processingPageIds.value.contains(pageId)) {
      return ResultErr(AlreadyProcessingError)
    }

    eventGroup.start("ocr").send()
    // The id is added before the first suspending repository call, so observers see progress for
    // the whole job.
    processingPageIds.value = processingPageIds.value + pageId

    val pageResult = documentRepository.getPage(pageId)
    if (pageResult is ResultErr) {
      processingPageIds.value = processingPageIds.value - pageId
      eventGroup.fail("ocr").addParam("type", "PAGE_NOT_FOUND").send()
      return ResultErr(PageNotFound)
    }
    val page = pageResult()!!

    // The image is looked up by the page's document id and its final image id.
    val file = imageStore.fileFor(page.documentId, page.property.finalImageId)

    // Perform OCR
    val ocrData =
      try {
        // Any exception from recognition becomes TextRecognitionError, tagged ML_KIT_ERROR in
        // analytics.
        ocrService.resolveUri(getOcrLanguage(), Uri.fromFile(file))
      } catch (e: Throwable) {
        logger.error(e, "Failed to process text recognition")
        processingPageIds.value = processingPageIds.value - pageId

        eventGroup.fail("ocr").addParam("type", "ML_KIT_ERROR").send()

        return ResultErr(TextRecognitionError)
      }

    // A null result means no text was found; nothing is written to the page.
    if (ocrData == null) {
      processingPageIds.value = processingPageIds.value - pageId
      eventGroup.fail("ocr").addParam("type", "NO_TEXT_FOUND").send()
      return ResultErr(NoTextFoundError)
    }

    // Update the page text
    val updateResult = documentRepository.updatePageOcrData(pageId, ocrData)
    if (updateResult is ResultErr) {
      processingPageIds.value = processingPageIds.value - pageId
      eventGroup.fail("ocr").addParam("type", "UPDATE_PAGE_OCR_DATA").send()
      return ResultErr(UpdatePageError)
    }

    processingPageIds.value = processingPageIds.value - pageId

    eventGroup.done("ocr").send()

    return ResultOk(Unit)
  }

  /**
   * The stored setting "latin", "ko" or "ja" wins. Any other value falls back to the system
   * language: "ja" gives Japanese, "ko" gives Korean, and anything else gives Latin.
   */
  private fun getOcrLanguage(): OcrEngine {
    val effectiveValue =
      appSettings.ocrLangSetting.get()
    return when (effectiveValue) {
      "latin" -> OcrEngine.Latin
      "ko" -> OcrEngine.Korean
      "ja" -> OcrEngine.Japanese
      else -> {
        // Fall back to the system language
        val systemLanguage =
          localizationManager.resolveLocale(null).language
        when (systemLanguage) {
          "ko" -> OcrEngine.Korean
          "ja" -> OcrEngine.Japanese
          else -> OcrEngine.Latin
        }
      }
    }
  }
}
