/*
 * Shows the result screen for one scanned document: it loads the document's thumbnail, fills the
 * document views from view-model state, and may show a feedback card and a delayed review request.
 * The arguments given at creation carry the transition, the document and whether to ask for a
 * review, and onCreate applies the transition before any view exists. The fragment-scoped view
 * model drives the document and feedback views through onEach subscriptions. The activity-scoped
 * tab host view model is read only when leaving. System back, toolbar navigation and label taps
 * all go through navigateBackToSource.
 */
package com.dranovel.docscanner.ui.result

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import backpress.BackPressHandler
import app.purchasing.IsPremiumAccessGrantedUseCase
import app.settings2.CounterStore
import app.features.launchPurchasing
import android.net.Uri
import android.widget.Toast
import app.analytics.Events
import app.image.ImageStore
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewStep2DialogFragment
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.signature.ObjectKey
import com.dranovel.docscanner.R
import com.dranovel.docscanner.databinding.FragmentResultBinding
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.ui.folder.FolderFragment
import com.dranovel.docscanner.ui.main.MainTab
import com.dranovel.docscanner.ui.main.TabHostFragment
import app.main.navigation.WorkbenchViewModel as TabHostViewModel
import com.dranovel.docscanner.ui.shared.BindingFragment
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import settings.AppConfig
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.ui.navigateSafe
import org.koin.android.ext.android.inject
import app.result.ResultToFolderDirections as ActionResultToFolder
import app.result.ResultToTabHostDirections as ActionResultToTabHost
import app.result.ResultState
import app.result.DocumentViewsSetup
import app.result.FeedbackContainerSetup
import app.util4.ReviewLayout as ReviewRequestMethod
import app.util4.ReviewTiming as ReviewRequestPlace
import app.features.ReviewRequestFeature

class ResultFragment :
    BindingFragment<FragmentResultBinding>(ResultBindingInflater.INFLATER),
    AppMavericksView,
    BackPressHandler {
    internal val viewModel: ResultViewModel by fragmentViewModel()

    private val tabHostViewModel: TabHostViewModel by activityViewModel()

    /**
     * Always returns true, so the default back-stack pop never runs and navigateBackToSource
     * decides where the user goes.
     */
    override fun onBackPressed(): Boolean {
        navigateBackToSource()
        return true
    }

    @Parcelize
    data class Arguments(
        val transitionOptions: TransitionOptions,
        val document: Document,
        val showReviewRequest: Boolean
    ) : Parcelable

    internal val args: ResultFragment.Arguments by args()

    private val service: ImageStore by inject()

    private val purchaseManager: IsPremiumAccessGrantedUseCase by inject()

    private val usageStore: CounterStore by inject()

    private val reviewHelper: ReviewRequestFeature by inject()

    /**
     * Created lazily on first use, so the Glide requests follow this fragment's lifecycle.
     */
    private val glideRequestManager: RequestManager? by lazy { Glide.with(this) }

    /**
     * A no-op, because views change only through the onEach subscriptions below and not through
     * full-state redraws.
     */
    override fun invalidate() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run in onCreate, before the view is created, so the entering animation can
        // use these options.
        args.transitionOptions.applyTransition(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adds the navigation bar inset as bottom padding so the card is not drawn under the bar.
        binding.cardIcon.applyInsetter {
            type(navigationBars = true) { padding(bottom = true) }
        }
        binding.toolbarTitle.setNavigationOnClickListener { navigateBackToSource() }
        binding.label.setOnClickListener { navigateBackToSource() }

        // Load the document image into the icon
        val args = args
        glideRequestManager?.let { glide ->
            glide
                .load(Uri.fromFile(service.fileFor(args.document.id, args.document.thumbnailImageId)))
                .signature(ObjectKey(args.document.thumbnailVersion))
                ?.into(binding.icon)
        }

        // Runs setup again each time the state's document changes, so the views follow the view
        // model rather than the document passed in the arguments.
        viewModel.onEach(ResultState::document) { document ->
            DocumentViewsSetup(this).setup(document)
        }

        binding.toolbarPremiumButton.setOnClickListener { launchPurchasing(requireActivity(), "result") }
        binding.cardFeedbackToolbarButton.setOnClickListener { viewModel.onFeedbackButtonClick() }

        // The card is shown only when all four checks pass: no premium access, the config flag is
        // on, the review layout is not PlayReview, and there has been more than one launch. On a
        // first launch (count 1) it stays hidden.
        if (!purchaseManager.isPremiumAccessGranted() && AppConfig.feedbackCardEnabled.value && AppConfig.requestedReviewLayout != ReviewRequestMethod.PlayReview && usageStore.appLaunchCount > 1) {
            binding.cardFeedback.visibility = View.VISIBLE
            try {
                binding.cardFeedback.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireContext(),
                        R.anim.peek_up
                    )
                )
            } catch (error: Throwable) {
                // If the peek animation can't be loaded or started, the card is set to its final
                // look (fully opaque and unscaled) so that it still appears.
                binding.cardFeedback.apply {
                    alpha = 1f
                    scaleX = 1f
                    scaleY = 1f
                }
            }
            binding.cardFeedbackButton1.setOnClickListener { viewModel.onFeedbackPositiveClick(); ReviewStep2DialogFragment().show(parentFragmentManager, null) }
            binding.cardFeedbackButton2.setOnClickListener { viewModel.onFeedbackNegativeClick(); Toast.makeText(requireContext(), 2131952314, Toast.LENGTH_SHORT).show() }
            // This subscription exists only when the card is shown, so the container reacts to
            // feedback completion only in that case.
            viewModel.onEach(ResultState::feedbackFinished) { finished ->
                FeedbackContainerSetup(this).setup(finished)
            }
        }

        if (args.showReviewRequest) {
            val activity = requireActivity()
            // The coroutine is bound to the view lifecycle, so the review request is cancelled if
            // the view is destroyed during the 250 ms wait.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(250)
                reviewHelper.requestReview(
                    activity,
                    parentFragmentManager,
                    ReviewRequestPlace.Result
                )
            }
        }
    }

    fun navigateBackToSource() {
        val args = args
        val folderId = args.document.parentFolderId
        // A null parentFolderId sends the user back to the tab host, reopening the tab the
        // activity-scoped view model holds as active; otherwise the parent folder opens.
        if (folderId == null) {
            val tab: MainTab = withState(tabHostViewModel) { it.activeTab }
            val transitionOptions = TransitionOptions.SharedAxis(1, true)
            // The exit transition is applied to this fragment before navigating, and the same
            // options go into the destination arguments so both sides use the same shared-axis
            // settings.
            transitionOptions.applyExitTransition(this)
            navigateSafe(
                ActionResultToTabHost(
                    TabHostFragment.Arguments(
                        transitionOptions,
                        tab
                    )
                )
            )
        } else {
            val transitionOptions = TransitionOptions.SharedAxis(1, true)
            transitionOptions.applyExitTransition(this)
            navigateSafe(
                ActionResultToFolder(
                    FolderFragment.Arguments(
                        transitionOptions,
                        folderId,
                        null
                    )
                )
            )
        }
    }
}
