/*
 * Hosts the app's single navigation host and wires app-wide behaviour around it. On creation it
 * registers a shared full-screen ad slot, restores or loads workbenches, inflates the layout and
 * navigation, subscribes to view-model state and event flows, and schedules maintenance, startup
 * permissions and a purchase promotion. Incoming view and share intents become either a check-in
 * action or a list of image URIs for a scan action, and both pass through confirmThenRun, which
 * asks first while a dialog destination is showing. Back presses go to the visible fragment first,
 * then to an exit flow on the root destination. Pause and resume stop and restart workbench
 * refresh and ad loading, and onSaveInstanceState and onCreate share one bundle key for the
 * workbench state id.
 */
package com.dranovel.docscanner.ui.main

import ads.AdManager
import advertising.AdUnit
import ads.FsiAdSlot
import app.analytics.Events
import app.analytics.ScreenTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import backpress.BackPressHandler
import localization2.LocalizedActivity
import checkin.CheckInAction
import com.airbnb.epoxy.Carousel
import com.airbnb.mvrx.viewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.airbnb.mvrx.MavericksView
import common.ErrorToasts
import common.MainRouter
import app.features.PromotePurchasingFeature
import app.features.promotePurchasing
import databinding.ActivityMainBinding
import errors.AppError
import errors.InvalidImportDataError
import errors.UnsupportedFileTypeError
import app.exitdialog.ExitDialogFeature
import fragments.FragmentScreenObserver
import app.main.navigation.ImageSelectionState
import app.main.navigation.WorkbenchViewModel
import app.purchasing.IsPremiumAccessGrantedUseCase
import app.purchasing.PremiumUpgradeHolder
import app.features.PurchaseToastFeature
import app.main.navigation.DeletingDialogCollector
import app.main.navigation.PurchasingSetupCollector
import app.main.navigation.isDeletingProperty
import app.ui.launchInRepeatOnLifecycle
import app.workbench.WorkbenchStore
import kotlinx.coroutines.flow.receiveAsFlow
import java.util.Locale
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mainscreen.LauncherViewModel
import mainscreen.NativeAdViewModel
import mainscreen.PermissionRequestFactory
import mainscreen.ScanImagesAction
import app.main.navigation.ShareState
import advertising.AdvertisingManager
import maintenance.StartupMaintenance
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import permissiondialogs.PermissionDialogs
import permissions.PermissionRequester
import permissionstatus.PermissionResults
import premium.InAppReviewManager
import remoteconfig.RemoteConfig
import services.ActivityService
import snackbar.SnackbarController
import storage.StoragePermissionState
import timber.log.Timber
import u12b.ueduec.bi
import u12bi.uefi.pk
import uriparsing.UriParsing
import workbench.WorkbenchLoader
import workbench.WorkbenchSaver

class MainActivity : LocalizedActivity(), MavericksView, PermissionRequester.Listener {

    private val mainViewModel: MainViewModel by viewModel()
    val workViewModel: WorkbenchViewModel by viewModel()
    private val scanViewModel: ShareViewModel by viewModel()
    private val nativeAdViewModel: NativeAdViewModel by viewModel()
    private val launcherViewModel: LauncherViewModel by viewModel()
    /**
     * Held as a Lazy value rather than a delegate, so readers must go through its value.
     */
    val eventBus: Lazy<EventBus> = inject()
    private val screenHistory: ScreenTracker by inject()
    private val adManager: AdManager by inject()
    private val mainRouter: MainRouter by inject()
    private val inAppReviewManager: InAppReviewManager by inject()
    private val promotionManager: PromotePurchasingFeature by inject()
    private val workbenchLoader: WorkbenchLoader by inject()
    private val workbenchSaver: WorkbenchSaver by inject()

    private val storagePermissionState: StoragePermissionState by inject()

    private val workbenchStateStore: WorkbenchStore by inject()

    /**
     * Created on first use through PermissionRequestFactory; onCreate registers this activity as
     * its listener, so results arrive in onPermissionsResult.
     */
    private val storagePermissionRequest: PermissionRequester by lazy(PermissionRequestFactory(this, 0))

    private val premiumStatus: IsPremiumAccessGrantedUseCase by inject()

    private val advertisingManager: AdvertisingManager by inject()

    private val startupMaintenance: StartupMaintenance by inject()

    private val activityService: ActivityService by inject()

    val purchaseToastFeature: PurchaseToastFeature by inject()

    val premiumUpgradeWrapper: PremiumUpgradeHolder by inject()

    lateinit var exitDialogFeature: ExitDialogFeature

    lateinit var snackbarController: SnackbarController

    lateinit var fsiAdSlot: FsiAdSlot

    lateinit var binding: ActivityMainBinding

    lateinit var navController: NavController

    // Runs once storage permission is granted on pre-Q devices.
    private var pendingStorageAction: (() -> Unit)? = null

    /**
     * Keeps the startup request to one per activity instance; the flag is set only after the
     * suspending request returns.
     */
    private var startupPermissionsRequested = false

    private suspend fun requestStartupPermissions() {
        if (!startupPermissionsRequested) {
            storagePermissionState.request(this, true)
            startupPermissionsRequested = true
        }
    }

    // Asks for confirmation first while a dialog destination is showing.
    fun confirmThenRun(titleRes: Int, messageRes: Int, positiveButtonRes: Int, completion: () -> Unit) {
        // When there is no current destination, or it is not in dialogDestinationIds, completion
        // runs at once; in the dialog, the negative button does nothing, so the action is dropped.
        val currentDestination = navController.currentDestination
        if (currentDestination != null) {
            if (dialogDestinationIds.contains(currentDestination.id)) {
                val builder = MaterialAlertDialogBuilder(this, 0)
                builder.setTitle(titleRes)
                builder.setMessage(messageRes)
                builder.setPositiveButton(positiveButtonRes) { _, _ -> completion() }
                builder.setNegativeButton(2131951974) { _, _ -> }
                builder.create().show()
                return
            }
        }
        completion()
    }

    /**
     * The check-in deep link is tested first because it also uses the VIEW action; any other VIEW,
     * SEND or SEND_MULTIPLE intent is treated as an image import.
     */
    private fun handleIntent(intent: Intent) {
        if (intent.action == "android.intent.action.VIEW" && intent.dataString == "docscanner://check-in") {
            confirmThenRun(2131951853, 2131951852, 2131951854, CheckInAction(this, 2))
        } else if (intent.action == "android.intent.action.VIEW" ||
            intent.action == "android.intent.action.SEND" ||
            intent.action == "android.intent.action.SEND_MULTIPLE"
        ) {
            // A missing MIME type fails the image/ test and is rejected like any other non-image
            // type; lowercasing with Locale.ROOT lets a type such as IMAGE/PNG match.
            val type = intent.type ?: ""
            val lowerType = type.lowercase(Locale.ROOT)
            if (!lowerType.startsWith("image/")) {
                Timber.w("confirmAndScanImages: unsupported file type: $type")
                ErrorToasts.show(this, UnsupportedFileTypeError)
            } else {
                // URIs are gathered in order from the intent data, a single STREAM parcelable, a
                // STREAM list, STREAM given as a string, and each line of shared text.
                val uris = ArrayList<Uri>()
                val data = intent.data
                if (data != null) {
                    uris.add(data)
                }
                val parcelable = IntentCompat.getParcelableExtra(intent, "android.intent.extra.STREAM", Parcelable::class.java)
                // A STREAM parcelable that is not a Uri is ignored.
                if (parcelable != null && parcelable is Uri) {
                    uris.add(parcelable)
                }
                val parcelables = IntentCompat.getParcelableArrayListExtra(intent, "android.intent.extra.STREAM", Parcelable::class.java)
                if (parcelables != null) {
                    parcelables.filterIsInstance<Uri>().toCollection(uris)
                }
                val streamText = intent.getStringExtra("android.intent.extra.STREAM")
                if (streamText != null) {
                    val uri = UriParsing.parseUriOrNull(streamText)
                    if (uri != null) {
                        uris.add(uri)
                    }
                }
                val text = intent.getCharSequenceExtra("android.intent.extra.TEXT")?.toString()
                if (text != null) {
                    // Each line of shared text is parsed separately, and lines that do not parse
                    // as a URI are skipped.
                    for (line in text.split('\n')) {
                        val uri = UriParsing.parseUriOrNull(line)
                        if (uri != null) {
                            uris.add(uri)
                        }
                    }
                }
                // distinct keeps the first occurrence of each URI, so a VIEW intent whose data
                // also appears as STREAM yields one entry; an empty result shows the invalid-data
                // error instead of scanning.
                val uniqueUris = uris.distinct()
                if (uniqueUris.isEmpty()) {
                    Timber.w("confirmAndScanImages: invalid intent data")
                    ErrorToasts.show(this, InvalidImportDataError)
                } else {
                    confirmThenRun(2131951857, 2131951856, 2131951855, ScanImagesAction(this, uniqueUris))
                }
            }
        }
    }

    /**
     * Clears any earlier pending action so only the latest one can run. On API 29 and later the
     * action runs at once with no request; below that it is stored and the permission request is
     * sent.
     */
    fun runWithStoragePermission(action: () -> Unit) {
        pendingStorageAction = null
        if (Build.VERSION.SDK_INT >= 29) {
            action()
        } else {
            pendingStorageAction = action
            storagePermissionRequest.send()
        }
    }

    /**
     * Clearing the action before invoking it makes it run at most once. A permanent denial drops
     * it and shows the settings dialog. The rationale case keeps it stored and passes the same
     * requester to the rationale dialog. If none of the three checks match, nothing happens and
     * the action stays stored.
     */
    override fun onPermissionsResult(result: ArrayList<*>) {
        if (PermissionResults.allGranted(result)) {
            val action = pendingStorageAction
            pendingStorageAction = null
            action?.invoke()
        } else if (PermissionResults.anyPermanentlyDenied(result)) {
            pendingStorageAction = null
            PermissionDialogs.showSettingsDialog(2131952227, this)
        } else if (PermissionResults.anyShouldShowRationale(result)) {
            PermissionDialogs.showRationaleDialog(this, 2131952227, storagePermissionRequest)
        }
    }

    /**
     * Ties the Mavericks onEach subscriptions made in onCreate to this activity's lifecycle.
     */
    override val subscriptionLifecycleOwner: LifecycleOwner
        get() = this

    /**
     * The primary fragment of the nav host gets the first chance; returning true from its handler
     * consumes the press.
     */
    override fun onBackPressed() {
        val navHostFragment = supportFragmentManager.findFragmentById(2131362675)
        val primaryFragment = navHostFragment?.childFragmentManager?.primaryNavigationFragment
        if (primaryFragment is BackPressHandler && primaryFragment.onBackPressed()) {
            return
        }
        val currentDestination = navController.currentDestination
        // The exit flow applies only on this destination with nothing beneath it on the back
        // stack; anywhere else the default back behaviour runs.
        if (currentDestination != null && currentDestination.id == 2131362905) {
            if (navController.previousBackStackEntry == null) {
                val feature = exitDialogFeature
                // Premium users get the press-twice-to-exit toast, and others get the exit dialog.
                if (feature.isPremiumAccessGrantedUseCase.isPremiumAccessGranted()) {
                    val activity: Activity? = feature.activityRef.get()
                    if (activity != null) {
                        // elapsedRealtime is monotonic, so wall-clock changes do not affect the
                        // five-second window.
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // A second back press within five seconds leaves the app.
                        if (elapsedRealtime - feature.lastBackPressedAt >= 5000L) {
                            // Example: a press at 10000 ms stores 10000 and shows the toast; a
                            // press at 13000 gives 3000, below 5000, and finishes the task
                            // affinity; a press at 16000 instead restarts the window.
                            feature.lastBackPressedAt = elapsedRealtime
                            Toast.makeText(activity, 2131951951, Toast.LENGTH_SHORT).show()
                        } else {
                            activity.finishAffinity()
                        }
                    }
                } else {
                    // The view event is sent on each press, even when the dialog is missing or
                    // fadeDone is set and nothing is shown; the press is consumed either way.
                    Events.ExitDialogEvents.event("view").send()
                    val exitDialog = feature.dialog
                    if (exitDialog != null && !exitDialog.fadeDone) {
                        exitDialog.dialog?.show()
                    }
                }
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        pk.process(this)
        bi.b(this)

        // The slot is stored in manager.slots under "main" and reused on later creations, so the
        // remote-config unit id and cooldown apply only when it is first created.
        val manager = adManager
        val adUnitId = AdUnit(RemoteConfig.fsiAdUnitId.value)
        val slotConfig = FsiAdSlot.Config(adUnitId, RemoteConfig.fsiAdCooldown.value)
        val slots = manager.slots
        var slot = slots["main"]
        if (slot == null) {
            val loader = manager.loaderFactory(adUnitId)
            slot = FsiAdSlot(manager.context, manager.premiumStatus, loader, slotConfig)
            slots["main"] = slot
        }
        fsiAdSlot = slot

        // Restores from the bundle only when the store is empty, so workbenches still held in
        // memory win over the saved id.
        if (savedInstanceState != null) {
            val stateId = savedInstanceState.getString(STATE_ID_KEY)
            if (stateId != null) {
                val store = workbenchStateStore
                if (store.workbenches.isEmpty()) {
                    store.workbenches.clear()
                    val restoredStates = store.stateStore.deserialize(stateId)
                    if (restoredStates != null) {
                        for (state in restoredStates) {
                            store.addWorkbench(state)
                        }
                    }
                }
            }
        }

        // On a fresh start only, load and save are launched in the loader's and saver's own
        // scopes, not in this activity's lifecycle.
        if (savedInstanceState == null) {
            val loader = workbenchLoader
            loader.scope.launch { loader.load() }
            val saver = workbenchSaver
            saver.scope.launch { saver.save() }
        }

        // Called after the ad slot and workbench restore, so the store is filled before fragments
        // restored by the superclass are recreated.
        super.onCreate(savedInstanceState)

        // The layout is inflated by hand, and the check throws when the nav host container is
        // absent, matching what a generated binding does.
        val view = layoutInflater.inflate(2131558429, null, false)
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, 2131362675) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362675))
        }
        val layout = view as FrameLayout
        binding = ActivityMainBinding(layout)
        setContentView(layout)

        // The cast expects the container to hold a NavHostFragment. navController is assigned
        // here, so confirmThenRun and onBackPressed need onCreate to have run first.
        val navHostFragment = supportFragmentManager.findFragmentById(2131362675) as NavHostFragment
        FragmentScreenObserver(this, navHostFragment.childFragmentManager)

        snackbarController = SnackbarController(navHostFragment.childFragmentManager, binding.root)

        navController = navHostFragment.navController

        // Passing null changes the default snap helper for every Epoxy Carousel in the process,
        // not only on this screen.
        Carousel.setDefaultGlobalSnapHelperFactory(null)

        // Resolved through Koin with this activity as its parameter; onBackPressed reads it, so it
        // must be set before the first back press.
        exitDialogFeature = get { parametersOf(this) }

        // Each non-null import list starts a scan at once; a null value is ignored.
        scanViewModel.onEach(ShareState::scanDocumentRequest) { uris: List<Uri>? -> if (uris != null) ScanImagesAction(this, uris)() }
        scanViewModel.onEach(ShareState::failureDialogEvent) { error: AppError? ->
            if (error != null) MaterialAlertDialogBuilder(this).setMessage(error.resId).setPositiveButton(android.R.string.ok, null).show()
        }
        // The effect flow is collected only while the activity is at least STARTED and is
        // collected again on each start.
        launchInRepeatOnLifecycle(
            scanViewModel.effectFlow.onEach { ShareUiCollector(this, it).collect() },
            this,
            Lifecycle.State.STARTED,
        )

        // Same handling as the share view model: a non-null pending import list starts a scan.
        mainViewModel.onEach(ImageSelectionState::pendingImportRequest) { uris: List<Uri>? -> if (uris != null) ScanImagesAction(this, uris)() }
        launchInRepeatOnLifecycle(
            mainViewModel.events.onEach { EventUiCollector(this, it).collect() },
            this,
            Lifecycle.State.STARTED,
        )
        mainViewModel.onEach(isDeletingProperty) { DeletingDialogCollector(this).emit(it) }

        // The purchase toasts and the purchase refresh.
        lifecycleScope.launch { PurchasingSetupCollector(this@MainActivity).collect() }

        // Asks for ad consent where needed, then starts the ad SDK.
        lifecycleScope.launch { advertisingManager.tryInitializeWithConsentForm(this@MainActivity) }

        // Registered once per creation, so permission results reach onPermissionsResult.
        storagePermissionRequest.addListener(this)

        // Preloads the full-screen ad only for non-premium users when the remote flag is on.
        if (!premiumStatus.isPremiumAccessGranted() && RemoteConfig.preloadFsiAd.value) {
            adManager.preload()
        }

        // Waits three seconds, then runs maintenance on its own dispatcher; because it runs in
        // lifecycleScope, destroying the activity first cancels it.
        lifecycleScope.launch {
            delay(3000L)
            val maintenance = startupMaintenance
            withContext(maintenance.dispatcher) { maintenance.run() }
        }

        // The startup permission request finishes before the promotion check in this same
        // coroutine.
        lifecycleScope.launch {
            requestStartupPermissions()

            val promotion = promotionManager
            val minUsageCount = RemoteConfig.promotionMinUsageCount.value
            val intervalDays = RemoteConfig.promotionIntervalDays.value
            val now = System.currentTimeMillis()
            // A promotion needs non-premium status, a remote interval of at least 5 days, and at
            // least the minimum number of app launches.
            if (!promotion.isPremiumAccessGrantedUseCase.isPremiumAccessGranted() && intervalDays >= 5 &&
                promotion.usageDatastore.appLaunchCount >= minUsageCount
            ) {
                val prefs = promotion.appDatastore
                // Converts milliseconds since the last promotion into days; for example, 36 hours
                // gives 1.5.
                val elapsedDays = ((now - prefs.lastPromoTime) / 8.64E7).toFloat()
                // The interval grows with each shown promotion, up to 90 days.
                val adjustedIntervalDays = minOf(maxOf(prefs.promoCount + 1, 1) * intervalDays, 90)
                val logger = promotion.logger
                logger.debug("elapsedDaysFromLastPromotion: $elapsedDays, adjustedIntervalDays: $adjustedIntervalDays")
                // Example: intervalDays 7 and promoCount 2 give min(3 × 7, 90) = 21, so 20.5
                // elapsed days skips and 21 or more continues; intervalDays 30 with promoCount 3
                // caps at 90.
                if (!(elapsedDays < adjustedIntervalDays)) {
                    val offerCheckTime = System.currentTimeMillis()
                    val offerPrefs = promotion.specialOfferManager.pref
                    // An offer counts as active while its lastShownTime is not earlier than now;
                    // the promotion is then skipped and lastPromoTime stays unchanged.
                    val activeOffer = if (offerPrefs.lastShownTime >= offerCheckTime) offerPrefs.category else null
                    if (activeOffer == null) {
                        logger.info("promotion started")
                        // The time and count are recorded before the launch, so they advance even
                        // if opening the promotion fails.
                        prefs.lastPromoTime = now
                        prefs.promoCount = prefs.promoCount + 1
                        Events.MainEvents.event("promotion").send()
                        try {
                            // Launched in the promotion's own scope rather than lifecycleScope,
                            // with this activity and the recorded time passed in.
                            promotion.scope.launch { promotion.promotePurchasing(this@MainActivity, now) }
                        } catch (e: Throwable) {
                            logger.error(e, "Failed to open promotion")
                        }
                    }
                }
            }
        }

        // Only on a fresh creation, so a recreated activity does not import the same intent again;
        // later intents come through onNewIntent.
        if (savedInstanceState == null && intent != null) {
            handleIntent(intent)
        }
    }

    /**
     * Cleans up only when finishing, not on a configuration change. The banner is destroyed, and
     * the native loader's channel is closed and its scope cancelled; isDestroyed makes a repeat
     * pass skip that work.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            val manager = adManager
            manager.bannerAd?.destroy()
            manager.bannerAd = null
            val loaderOwner = adManager
            val loader = loaderOwner.nativeLoader
            if (loader != null && !loader.isDestroyed) {
                Timber.tag("NativeAdLoader").d("destroy")
                loader.jobChannel.close(null)
                loader.scope.cancel()
                loader.isDestroyed = true
            }
            loaderOwner.nativeLoader = null
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            handleIntent(intent)
        }
    }

    /**
     * Left empty: UI changes are driven by the onEach subscriptions and flows set up in onCreate.
     */
    override fun invalidate() {
    }

    fun snackbarHost(): SnackbarController = snackbarController

    /**
     * Stores the serialized workbench id under the key onCreate reads; when serialize returns null
     * nothing is stored and onCreate skips the restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val store = workbenchStateStore
        val stateId = store.stateStore.serialize(store.workbenches.values.toList())
        if (stateId != null) {
            outState.putString(STATE_ID_KEY, stateId)
        }
    }

    /**
     * Stops the workbench refresh job, pauses the banner and native loader, and stops the native
     * ad refresh timer; onResume reverses each step.
     */
    override fun onPause() {
        super.onPause()

        val tabHost = workViewModel
        tabHost.refreshJob?.cancel(null)
        tabHost.refreshJob = null

        adManager.bannerAd?.pause()
        val loader = adManager.requireNativeLoader()
        Timber.tag("NativeAdLoader").d("pause")
        loader.paused = true

        val refreshTimer = nativeAdViewModel.refreshTimer
        refreshTimer.job?.cancel(null)
        refreshTimer.job = null
    }

    /**
     * Re-reports the screen on top of the stack, or the current screen when the stack is empty,
     * with the flag set to true.
     */
    override fun onResume() {
        super.onResume()

        val tracker = screenHistory
        val screenStack = tracker.screenStack
        if (!screenStack.isEmpty()) {
            tracker.trackScreen(screenStack.peek()!!, true)
        } else {
            val currentScreen = tracker.currentScreen
            if (currentScreen != null) {
                tracker.trackScreen(currentScreen, true)
            }
        }

        val tabHost = workViewModel
        tabHost.refreshJob?.cancel(null)
        // The old job is cancelled before the new launch, so only one refresh runs at a time.
        tabHost.refreshJob = tabHost.scope.launch { tabHost.refresh() }

        adManager.bannerAd?.resume()
        val loader = adManager.requireNativeLoader()
        Timber.tag("NativeAdLoader").d("resume")
        loader.paused = false

        val nativeAds = nativeAdViewModel
        val refreshTimer = nativeAds.refreshTimer
        val scope = nativeAds.scope
        // Starts the refresh loop only when none is running, so repeated resumes do not stack
        // loops.
        if (refreshTimer.job == null) {
            refreshTimer.job = scope.launch { refreshTimer.loop() }
        }
    }

    companion object {

        /**
         * Bundle key shared by onSaveInstanceState and onCreate for the workbench state id.
         */
        private const val STATE_ID_KEY = "*workbenchStateId"

        /**
         * Navigation destination ids that make confirmThenRun ask before running an action.
         */
        val dialogDestinationIds =
            setOf(
                2131363013,
                2131362351,
                2131362352,
                2131362353,
                2131362354,
                2131362090,
                2131362849,
                2131362848,
            )
    }
}
