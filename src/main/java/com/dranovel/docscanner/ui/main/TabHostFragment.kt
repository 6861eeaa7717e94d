/*
 * Hosts the bottom-navigation tabs around a nested NavHostFragment and keeps the bar, the nav
 * graph and the shared view models in step. On view creation it takes the child NavController and
 * registers a destination listener that checks the matching menu items and reports the active tab.
 * On first creation only, it jumps to the tab named in the arguments. It then wires selection,
 * reselection, insets, the badge and flows collected while the view lifecycle is STARTED or
 * RESUMED, so the bar's visibility, enablement and selected item follow selection mode, view-model
 * state and bus events. Back presses go first to the visible tab's fragment, then to the review
 * request.
 */
package com.dranovel.docscanner.ui.main

import app.main.navigation.OpenFolderAction
import app.main.navigation.SetupEventsCollector
import com.dranovel.docscanner.domain.document.Folder
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.iterator
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import backpress.BackPressHandler
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.argsOrNull
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import databinding.FragmentTabHostBinding
import app.ui.launchInRepeatOnLifecycle
import androidx.navigation.FloatingWindow
import app.main.navigation.WorkbenchViewModel
import app.util4.ReviewTiming
import com.dranovel.docscanner.ui.shared.PhotoPickerLauncher
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import app.features.ReviewRequestFeature
import app.sharedstate.SharedStateManager
import app.main.navigation.BadgeState
import app.main.navigation.BadgeViewModel
import tabhost.ReselectListener
import app.main.navigation.TabHostState
import app.main.navigation.TabInsetsListener
import tabhost.TabSelectedListener
import app.main.navigation.hasDestination
import app.main.navigation.popBackStackTo
import viewprovider.TargetViewProvider
import workbench.CleanupWorkbenchesUseCase

class TabHostFragment :
    BaseAppFragment<FragmentTabHostBinding>(FragmentTabHostBinding::inflate, false),
    AppMavericksView,
    BackPressHandler,
    TargetViewProvider {

    @Parcelize
    data class Arguments(
        val transitionOptions: TransitionOptions,
        val targetTab: MainTab,
    ) : Parcelable

    /**
     * Null when the fragment has no arguments; then onCreate applies no transition and the first
     * load selects no tab.
     */
    private val args: Arguments? by argsOrNull()

    /**
     * Assigned in onViewCreated and cleared in onDestroyView, so it is null whenever there is no
     * view.
     */
    var navController: NavController? = null
        private set

    /**
     * Set true at the end of onViewCreated, so a later view on the same instance does not re-apply
     * the target tab even without a saved bundle.
     */
    private var initialized = false

    val tabHostViewModel: WorkbenchViewModel by activityViewModel()

    val mainViewModel: MainViewModel by activityViewModel()

    private val badgeViewModel: BadgeViewModel by activityViewModel()

    private val sharedStateManager: SharedStateManager by inject()

    private val cleanupWorkbenchesUseCase: CleanupWorkbenchesUseCase by inject()

    private val eventBus: EventBus by inject()

    private val reviewRequestFeature: ReviewRequestFeature by inject()

    /**
     * Uris picked through this launcher are passed to tabHostViewModel.scanImages.
     */
    val backPressHandler = PhotoPickerLauncher(this) { uris -> tabHostViewModel.scanImages(uris) }

    private val navigationListener = object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?,
        ) {
            // Once the binding is gone, the listener unregisters itself and returns, so a
            // destination change after the view is destroyed touches no view.
            val bottomNavigationView =
                binding?.bottomNavigation ?: run {
                    navController?.removeOnDestinationChangedListener(this)
                    return
                }

            // Dialog-like destinations leave both the checked item and the active tab as they
            // were, so the tab under the dialog stays selected.
            if (destination is FloatingWindow) {
                return
            }

            // Every item for which hasDestination is true gets checked; the other items are not
            // changed here.
            for (i in bottomNavigationView.menu) {
                if (destination.hasDestination(i.itemId)) {
                    i.isChecked = true
                }
            }

            // Only documentListScreen and moreScreen map to their own tabs; any other id,
            // homeScreen or a deeper screen alike, reports Home. Example: moreScreen gives More,
            // and a detail screen with another id gives Home.
            tabHostViewModel.setActiveTab(
                when (destination.id) {
                    R.id.documentListScreen -> MainTab.Documents
                    R.id.moreScreen -> MainTab.More
                    else -> MainTab.Home
                }
            )
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        args?.let {
            it.transitionOptions.applyTransition(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unregistering before dropping the reference keeps the child controller from calling this
        // fragment after its view is gone.
        navController?.removeOnDestinationChangedListener(navigationListener)
        navController = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Always written as true, so any restored bundle makes firstLoad false.
        outState.putBoolean("TAB_HOST_IS_INITIALIZED", true)
    }

    override fun invalidate() {}

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val binding = requireNotNull(this.binding)

        // Example: a fresh start with no bundle and initialized false gives true; a restored
        // bundle gives false; a new view on this instance gives false through initialized.
        val firstLoad = (bundle?.getBoolean("TAB_HOST_IS_INITIALIZED") ?: false).not() && !initialized

        // The cast requires contentLayout to hold a NavHostFragment; anything else throws.
        val navHostFragment = childFragmentManager
            .findFragmentById(R.id.contentLayout) as NavHostFragment
        val navController = navHostFragment.navController
        this.navController = navController
        navController.addOnDestinationChangedListener(navigationListener)

        // The requested tab is only applied on the first creation of the host
        if (firstLoad) {
            // The else branch also covers missing arguments, leaving the start destination in
            // place.
            val targetTabId = when (args?.targetTab) {
                MainTab.Home -> R.id.homeScreen
                MainTab.Documents -> R.id.documentListScreen
                MainTab.More -> R.id.moreScreen
                else -> null
            }
            // Pops only when not already on the target, so no back-stack change happens when the
            // tab is already shown.
            if (targetTabId != null && navController.currentDestination?.id != targetTabId) {
                navController.popBackStackTo(targetTabId)
            }
        }

        binding.bottomNavigation.setOnItemSelectedListener(TabSelectedListener(navController))

        binding.bottomNavigation.setOnItemReselectedListener(ReselectListener(this))

        // The bar ignores taps while selection mode is on.
        launchInRepeatOnLifecycle(mainViewModel.isSelectionMode
            .onEach { isSelectionMode ->
                binding.bottomNavigation.isEnabled = !isSelectionMode
            }, viewLifecycleOwner, Lifecycle.State.STARTED)

        badgeViewModel.onEach(BadgeState::isPurchasingBadgeActive) { showMoreBadge ->
            binding.bottomNavigation.getOrCreateBadge(R.id.moreScreen).isVisible = showMoreBadge
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.container, TabInsetsListener(this))

        // During selection mode the view model is told to ignore bottom-nav show/hide requests.
        launchInRepeatOnLifecycle(mainViewModel.isSelectionMode
            .onEach { isSelectionMode ->
                tabHostViewModel.setIgnoreBottomNavRequests(isSelectionMode)
            }, viewLifecycleOwner, Lifecycle.State.STARTED)

        // While ignoreRequests is true, bottomNavShown changes are dropped and the bar keeps its
        // last visibility.
        tabHostViewModel.onEach(TabHostState::bottomNavShown, TabHostState::ignoreRequests) { bottomNavShown, ignoreRequests ->
            if (!ignoreRequests) {
                binding.bottomNavigation.isVisible = bottomNavShown
            }
        }

        eventBus.observeNavigateToFolder(this, this::navigateToFolder)

        launchInRepeatOnLifecycle(eventBus.flowOf(EventBus.Event.SelectHomeTab::class.java)
            .receiveAsFlow()
            .onEach {
                // Setting selectedItemId goes through the item-selected listener just like a tap.
                binding.bottomNavigation.selectedItemId = R.id.homeScreen
            }, viewLifecycleOwner, Lifecycle.State.STARTED)

        // Collected only while RESUMED, a stricter state than the other collectors.
        launchInRepeatOnLifecycle(tabHostViewModel.tabSelectionRequests
            .onEach { itemId ->
                binding.bottomNavigation.selectedItemId = itemId
            }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // "Remove ads" in the exit dialog asks for the paywall through the bus.
        launchInRepeatOnLifecycle(eventBus.flowOf(EventBus.Event.ExitToTop::class.java)
            .receiveAsFlow()
            .onEach { setupBridgeEventsSuspend(it as EventBus.Event.ExitToTop) }, viewLifecycleOwner, Lifecycle.State.STARTED)

        // Scan and import requests of the tabs: each one opens its screen from here.
        launchInRepeatOnLifecycle(tabHostViewModel.eventFlow
            .onEach { SetupEventsCollector(this).emit(it) }, viewLifecycleOwner, Lifecycle.State.STARTED)

        // Both cleanups run on every view creation, not only on the first load.
        sharedStateManager.clearAll()

        cleanupWorkbenchesUseCase()

        initialized = true
    }

    /**
     * Null when the shown tab fragment is not a TargetViewProvider.
     */
    override fun getTargetView(): View? =
        (currentChildFragment() as? TargetViewProvider)?.getTargetView()

    /**
     * Returns false only when neither the tab's fragment nor the review request consumes the
     * press.
     */
    override fun onBackPressed(): Boolean {
        val fragment = currentChildFragment()
        if (fragment is BackPressHandler && fragment.onBackPressed()) return true

        // Reached only when the tab's fragment did not handle the press.
        val isRequested =
            reviewRequestFeature.requestReview(requireActivity(), childFragmentManager, ReviewTiming.Default)
        if (isRequested) return true

        return false
    }

    /**
     * The primary navigation fragment of the NavHostFragment's child manager, or null if either
     * lookup finds nothing.
     */
    fun currentChildFragment() =
        childFragmentManager.findFragmentById(R.id.contentLayout)
            ?.childFragmentManager
            ?.primaryNavigationFragment

    private fun navigateToFolder(folder: Folder) = OpenFolderAction(this)(folder)
}
