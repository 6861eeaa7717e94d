/*
 * Drives the home screen of the document scanner: folders and documents are listed through an
 * Epoxy controller fed by HomeViewModel, and the screen switches between the list, an empty
 * placeholder and a storage-permission placeholder, with an edit mode for selecting items and
 * acting on them from a bottom bar. State comes from two Mavericks view models: HomeViewModel,
 * scoped to this fragment, and MainViewModel, scoped to the host activity. invalidate() and the
 * onEach subscriptions set up in onViewCreated push every change into the views. A banner AdView
 * is created in Y only when ads apply, is attached in onViewCreated, and is handled in a0, b0, f0
 * and h0, with b0 detaching it from its container. Back presses first close the drawer, then leave
 * edit mode, and otherwise may show a review request.
 */
package com.dranovel.docscanner.ui.home;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import analytics.AnalyticsEvents;

import backpress.OnBackPressedHandler;

import clicks.DeleteClickListener;
import clicks.MoveClickListener;
import clicks.ShareClickListener;

import com.airbnb.mvrx.DeliveryMode;
import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksView;
import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.RedeliverOnStart;
import com.applovin.exoplayer2.a.g0_2;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.internal.consent_sdk.zzd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.dranovel.docscanner.R;
import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.domain.document.EntityId;
import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.domain.document.SortOrder;
import com.dranovel.docscanner.ui.addpagesdialog.AddPagesDialogFragment;
import com.dranovel.docscanner.ui.camera.CameraFragment;
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment;
import com.dranovel.docscanner.ui.foldermenudialog.FolderMenuDialogFragment;
import com.dranovel.docscanner.ui.imagepicker.ImagePickerFragment;
import com.dranovel.docscanner.ui.main.MainActivity;
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewRequestDialogFragment;
import com.dranovel.docscanner.ui.shared.BaseAppFragment;
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController;
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions;
import com.dranovel.docscanner.ui.sortorderdialog.SortOrderDialogFragment;

import config.AppConfig;

import d.e_2;
import d.f_2;
import d.g_2;

import databinding.FragmentHomeBinding;

import drawer.DrawerItemSelectedListener;

import ef.i_2;

import ext.FlowExtensions;
import ext.NavigationExtensions;

import f.a_2;

import features.AdsConsentFeature;
import features.ReviewRequestFeature;

import gc.w1_2;

import h3.s_2;

import home.AddFabClickListener;
import home.AddFabProp;
import home.AdsManagerEventHandler;
import home.AdsManagerListener;
import home.BannerProp;
import home.BottomBarProp;
import home.EmptyPlaceholderInflateListener;
import home.FolderNavigation;
import home.HomeModelBuilder;
import home.HomeState;
import home.HomeViewModel;
import home.HomeViewModelKey;
import home.MainViewModelKey;
import home.NavigationIconBadgeProp;
import home.NavigationIconEditModeProp;
import home.OpenCameraDirections;
import home.OpenImagePickerDirections;
import home.PermissionPlaceholderInflateListener;
import home.RemoveAdsItemProp;
import home.RemoveAdsStateFlow;
import home.RequestConsentTask;
import home.SearchMenuDocumentProp;
import home.SearchMenuEditModeProp;
import home.SearchMenuFolderProp;
import home.SelectAllCheckedListener;
import home.SelectAllCountProp;
import home.SelectAllEditModeProp;
import home.SelectAllTotalProp;
import home.ToggleSelectionReducer;
import home.ToolbarTitleEditModeProp;
import home.ToolbarTitleSelectionProp;
import home.UpdateAddFabAction;
import home.UpdateBannerAction;
import home.UpdateBottomBarAction;
import home.UpdateNavigationIconAction;
import home.UpdateRemoveAdsItemFromHomeState;
import home.UpdateRemoveAdsItemFromMainState;
import home.UpdateSearchMenuAction;
import home.UpdateSelectAllAction;
import home.UpdateToolbarTitleAction;

import items.DocumentItemView;
import items.FolderItemView;

import java.util.List;
import java.util.Objects;

import km.h_2;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty1;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

import listeners.NavigationClickListener;

import lm.c_2;
import lm.y_2;

import main.AdsManager;
import main.AdsManagerExtensions;
import main.MainState;
import main.MainViewModel;

import mavericks.AnchorViewProvider;
import mavericks.BaseMavericksView;
import mavericks.EpoxyControllers;

import prefs.AppPrefs;

import settings.UserSettings;

import timber.log.Timber;

import z2.o_2;

public final class HomeFragment extends BaseAppFragment<FragmentHomeBinding> implements BaseMavericksView, AnchorViewProvider,
        OnBackPressedHandler, AddPagesDialogFragment.SourceSelectionListener, SortOrderDialogFragment.Listener {
    /**
     * Indexed 0 for args, 1 for viewModel and 2 for mainViewModel. The constructor and Y pass
     * these exact indexes to the delegates, so reordering the array would pair each delegate with
     * the wrong property.
     */
    public static final KProperty<Object>[] delegatedProperties;
    /**
     * Stays null unless Y decided ads apply, and a0 resets it to null. While it is null,
     * onViewCreated hides the banner area and every hook skips the ad calls.
     */
    public AdView adView;
    // 0 = not yet applied, 1 = no storage permission, 2 = empty, 3 = content
    public int layoutState;
    /**
     * Set once the storage-permission subscription in onViewCreated has run its consent check.
     * From then on, later permission values never repeat the check for this fragment instance.
     */
    public boolean consentChecked;
    /**
     * When true, onViewCreated does not launch RequestConsentTask even though a banner exists.
     */
    public boolean consentRequested;
    /**
     * Reads the Arguments through delegatedProperties[0]; Y uses it only when the arguments bundle
     * carries a "mavericks:arg" entry.
     */
    public final o_2 argsDelegate = new o_2();
    public final Lazy viewModelProperty;
    public final Lazy mainViewModelProperty;
    /**
     * The three services are held as Lazy values, so each provider runs its wr0.c lookup on the
     * first getValue() call.
     */
    public final Lazy adsManager;
    public final Lazy reviewRequestHelper;
    public final Lazy consentService;
    /**
     * Holds the Epoxy controller built from this fragment, its HomeViewModel and a
     * HomeModelBuilder. onViewCreated attaches it to the recycler, and invalidate() asks it to
     * rebuild its models.
     */
    public final nl.g_2 epoxyController;
    /**
     * Navigation icon drawables, each loaded through a_2.b with s0() from the ix_close, ix_menu
     * and ix_menu_with_badge resources.
     */
    public final nl.g_2 closeIcon;
    public final nl.g_2 menuIcon;
    public final nl.g_2 menuWithBadgeIcon;
    /**
     * Folder item callbacks. Each one reads the current HomeState first, so the same gesture
     * behaves differently inside and outside edit mode.
     */
    public final FolderItemView.Listener folderActionListener;
    /**
     * Document item callbacks. Click and share hand the state check to OpenDocumentAction and
     * ShareDocumentAction through e_2.e; more-click and long-click read the state directly.
     */
    public final DocumentItemView.Listener documentActionListener;

    static {
        KProperty[] properties = new KProperty[3];
        properties[0] = new PropertyReference1Impl(HomeFragment.class, "args",
                "getArgs()Lcom/dranovel/docscanner/ui/home/HomeFragment$Arguments;");
        properties[1] = new PropertyReference1Impl(HomeFragment.class, "viewModel",
                "getViewModel()Lcom/dranovel/docscanner/ui/home/HomeViewModel;");
        properties[2] = new PropertyReference1Impl(HomeFragment.class, "mainViewModel",
                "getMainViewModel()Lcom/dranovel/docscanner/ui/main/MainViewModel;");
        delegatedProperties = properties;
    }

    public HomeFragment() {
        super(HomeFragmentBindingInflater.INSTANCE, false, 2, null);
        // The same KClass is both the class to build and the key class, so HomeViewModel is
        // registered under its own class name.
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(HomeViewModel.class);
        HomeViewModelFactory homeViewModelFactory = new HomeViewModelFactory(viewModelClass, this, viewModelClass);
        viewModelProperty = s_2.f.a(this, delegatedProperties[1], viewModelClass, new HomeViewModelKey(viewModelClass),
                Reflection.getOrCreateKotlinClass(HomeState.class), homeViewModelFactory);
        KClass mainViewModelClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
        // The MainViewModel key also resolves to the class name, through ViewModelNameProvider.
        // MainViewModelFactory builds it in an activity context, so it belongs to the host
        // activity rather than to this fragment.
        ViewModelNameProvider nameProvider = new ViewModelNameProvider(mainViewModelClass);
        MainViewModelFactory mainViewModelFactory = new MainViewModelFactory(mainViewModelClass, this, nameProvider);
        mainViewModelProperty = s_2.f.a(this, delegatedProperties[2], mainViewModelClass, new MainViewModelKey(nameProvider),
                Reflection.getOrCreateKotlinClass(MainState.class), mainViewModelFactory);
        // Each provider receives this fragment as its ComponentCallbacks for the wr0.c lookup.
        adsManager = i_2.b(1, new AdsManagerProvider(this));
        reviewRequestHelper = i_2.b(1, new ReviewRequestHelperProvider(this));
        consentService = i_2.b(1, new ConsentServiceProvider(this));
        final class EpoxyControllerInitializer extends Lambda implements Function0 {
            public EpoxyControllerInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                HomeFragment fragment = HomeFragment.this;
                // Needs getViewModel2(), so the controller may be built only once the fragment can
                // resolve its view model.
                return EpoxyControllers.simpleController(fragment, fragment.getViewModel2(), new HomeModelBuilder(fragment));
            }
        }
        epoxyController = new nl.g_2<>(new EpoxyControllerInitializer());
        final class CloseIconInitializer extends Lambda implements Function0 {
            public CloseIconInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a_2.b(HomeFragment.this.s0(), R.drawable.ix_close);
            }
        }
        closeIcon = new nl.g_2<>(new CloseIconInitializer());
        final class MenuIconInitializer extends Lambda implements Function0 {
            public MenuIconInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a_2.b(HomeFragment.this.s0(), R.drawable.ix_menu);
            }
        }
        menuIcon = new nl.g_2<>(new MenuIconInitializer());
        final class MenuWithBadgeIconInitializer extends Lambda implements Function0 {
            public MenuWithBadgeIconInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a_2.b(HomeFragment.this.s0(), R.drawable.ix_menu_with_badge);
            }
        }
        menuWithBadgeIcon = new nl.g_2<>(new MenuWithBadgeIconInitializer());
        folderActionListener = new FolderItemView.Listener() {
            @Override
            public final void onClick(Folder folder) {
                HomeFragment fragment = HomeFragment.this;
                HomeState state = (HomeState) fragment.getViewModel2().a();
                if (state.isEditMode) {
                    MavericksViewModel viewModel = fragment.getViewModel2();
                    EntityId id = folder.getEntityId();
                    viewModel.d(new ToggleSelectionReducer(id));
                } else {
                    FolderNavigation.open(fragment, folder);
                }
            }

            @Override
            public final void onMoreClick(Folder folder) {
                HomeFragment fragment = HomeFragment.this;
                HomeState state = (HomeState) fragment.getViewModel2().a();
                if (!state.isEditMode) {
                    FolderMenuDialogFragment dialog = FolderMenuDialogFragment.Companion.newInstance(folder.id);
                    FragmentManager manager = fragment.getChildFragmentManager();
                    w1_2.B(dialog, manager);
                }
            }

            @Override
            public final void onLongClick(Folder folder) {
                HomeFragment fragment = HomeFragment.this;
                HomeState state = (HomeState) fragment.getViewModel2().a();
                if (!state.isEditMode) {
                    fragment.getViewModel2().enterEditMode(folder.getEntityId());
                }
            }
        };
        documentActionListener = new DocumentItemView.Listener() {
            @Override
            public final void onClick(Document document) {
                HomeFragment fragment = HomeFragment.this;
                e_2.e(fragment.getViewModel2(), new OpenDocumentAction(HomeFragment.this, document));
            }

            @Override
            public final void onMoreClick(Document document) {
                HomeFragment fragment = HomeFragment.this;
                HomeState state = (HomeState) fragment.getViewModel2().a();
                // The analytics event is sent before the edit-mode check, so taps that edit mode
                // ignores are still counted.
                AnalyticsEvents.Home.INSTANCE.click("itemMore").send();
                if (!state.isEditMode) {
                    DocumentMenuDialogFragment dialog = DocumentMenuDialogFragment.Companion.newInstance(document.getId());
                    FragmentManager manager = fragment.getChildFragmentManager();
                    w1_2.B(dialog, manager);
                }
            }

            @Override
            public final void onShareClick(Document document) {
                HomeFragment fragment = HomeFragment.this;
                e_2.e(fragment.getViewModel2(), new ShareDocumentAction(document, HomeFragment.this));
            }

            @Override
            public final void onLongClick(Document document) {
                HomeFragment fragment = HomeFragment.this;
                HomeState state = (HomeState) fragment.getViewModel2().a();
                // As with more-click, the long-click event is counted even when edit mode is
                // already on and nothing else happens.
                AnalyticsEvents.Home.INSTANCE.longClick().send();
                if (!state.isEditMode) {
                    fragment.getViewModel2().enterEditMode(document.getEntityId());
                }
            }
        };
    }

    /**
     * Throws NullPointerException when no binding is set, so callers may use it only while the
     * view exists. getAnchorView reads viewBinding directly to tolerate a missing view.
     */
    public static final FragmentHomeBinding requireBinding(HomeFragment fragment) {
        ViewBinding binding = fragment.viewBinding;
        Objects.requireNonNull(binding);
        return (FragmentHomeBinding) binding;
    }

    /**
     * Picks a layoutState code. It is 1 without storage permission, and 2 only when the sorted
     * folder list and the sorted document list are both non-null and empty. Everything else is 3,
     * and a null list counts as not empty.
     */
    public static final void applyLayoutState(HomeFragment fragment, HomeState state, MainState mainState) {
        int newState;
        if (!mainState.hasStoragePermission) {
            newState = 1;
        } else {
            // Folders are checked first, and the sorted documents are selected only when the
            // folder list is known to be empty. For example, 0 folders with 3 documents gives 3, 0
            // folders with 0 documents gives 2, and 2 folders gives 3 without looking at
            // documents.
            List<Folder> folders = state.sortedFolders.select(state.folders.a(), state.sortOrder);
            boolean isEmpty;
            if (folders != null && folders.isEmpty()) {
                List<Document> documents = state.sortedDocuments.select(state.documents.a(), state.sortOrder);
                isEmpty = documents != null && documents.isEmpty();
            } else {
                isEmpty = false;
            }
            if (isEmpty) {
                newState = 2;
            } else {
                newState = 3;
            }
        }
        // Views are touched only when the code changes. onViewCreated resets layoutState to 0
        // first, so a new binding always gets its visibilities set.
        if (fragment.layoutState != newState) {
            fragment.layoutState = newState;
            View epoxyRecyclerView = requireBinding(fragment).epoxyRecyclerView;
            // 0 is View.VISIBLE and 8 is View.GONE. Exactly one of the list, the empty placeholder
            // and the permission placeholder is visible, and the add button is hidden only in
            // state 1.
            epoxyRecyclerView.setVisibility(newState == 3 ? 0 : 8);
            View emptyPlaceholder = requireBinding(fragment).emptyPlaceholder;
            emptyPlaceholder.setVisibility(newState == 2 ? 0 : 8);
            View permissionPlaceholder = requireBinding(fragment).permissionPlaceholder;
            permissionPlaceholder.setVisibility(newState == 1 ? 0 : 8);
            View addFab = requireBinding(fragment).addFab;
            addFab.setVisibility(newState == 1 ? 8 : 0);
        }
    }

    @Override
    public final <S extends MavericksState, A, B, C> Job onEach(MavericksViewModel<S> viewModel,
            KProperty1<S, ? extends A> prop1, KProperty1<S, ? extends B> prop2, KProperty1<S, ? extends C> prop3,
            DeliveryMode deliveryMode,
            Function4<? super A, ? super B, ? super C, ? super Continuation<? super Unit>, ? extends Object> action) {
        // Each onEach overload simply forwards to the BaseMavericksView default, binding the
        // subscription to this view.
        return BaseMavericksView.DefaultImpls.onEach(this, viewModel, prop1, prop2, prop3, deliveryMode, action);
    }

    @Override
    public final void postInvalidate() {
        BaseMavericksView.DefaultImpls.postInvalidate(this);
    }

    public final MainViewModel getMainViewModel2() {
        return (MainViewModel) mainViewModelProperty.getValue();
    }

    /**
     * Resolves the view model from the delegate built in the constructor, which calls
     * HomeViewModelFactory when it first needs an instance.
     */
    public final HomeViewModel getViewModel2() {
        return (HomeViewModel) viewModelProperty.getValue();
    }

    @Override
    public final void Y(Bundle bundle) {
        super.Y(bundle);
        BaseBundle arguments = h;
        if (arguments != null && arguments.containsKey("mavericks:arg")) {
            ((Arguments) argsDelegate.a(this, delegatedProperties[0])).transitionOptions.applyEnterTransitions(this);
        }
        FragmentKt.setFragmentResultListener(this, "home_folderSelectResult", new FolderSelectResultHandler(this));
        MainState mainState = (MainState) getMainViewModel2().a();
        boolean isPremium = mainState.isPremium;
        AppConfig appConfig = AppConfig.INSTANCE;
        // The banner is created only when banner ads are enabled in AppConfig, ads are not
        // disabled, and the current MainState is not premium. Otherwise adView stays null.
        if ((Boolean) AppConfig.bannerAdEnabled.getValue() && !appConfig.areAdsDisabled() && !isPremium) {
            AdView bannerView = new AdView(s0());
            bannerView.setAdUnitId((String) AppConfig.bannerAdUnitId.getValue());
            bannerView.setAdSize(AdSize.n);
            adView = bannerView;
        }
    }

    @Override
    public final View getAnchorView() {
        final class AnchorViewSelector extends Lambda implements Function1 {
            public AnchorViewSelector() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                HomeState state = (HomeState) o;
                LinearLayout layout = null;
                if (state.isEditMode) {
                    FragmentHomeBinding binding = (FragmentHomeBinding) HomeFragment.this.viewBinding;
                    if (binding != null) {
                        layout = binding.bottomBar;
                    }
                }
                return layout;
            }
        }
        return (View) e_2.e(getViewModel2(), new AnchorViewSelector());
    }

    @Override
    public final void a0() {
        F = true;
        BaseAdView view = adView;
        if (view != null) {
            view.a();
        }
        adView = null;
    }

    @Override
    public final void b0() {
        super.b0();
        AdView view = adView;
        if (view != null) {
            view.c();
            ViewParent parent = view.getParent();
            ViewGroup viewGroup = null;
            if (parent instanceof ViewGroup) {
                viewGroup = (ViewGroup) parent;
            }
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
    }

    @Override
    public final void f0() {
        F = true;
        BaseAdView view = adView;
        if (view != null) {
            view.c();
        }
    }

    @Override
    public final void h0() {
        super.h0();
        BaseAdView view = adView;
        if (view != null) {
            view.d();
        }
    }

    @Override
    public final <S extends MavericksState, A> Job onEach(MavericksViewModel<S> viewModel, KProperty1<S, ? extends A> prop1,
            DeliveryMode deliveryMode, Function2<? super A, ? super Continuation<? super Unit>, ? extends Object> action) {
        return BaseMavericksView.DefaultImpls.onEach(this, viewModel, prop1, deliveryMode, action);
    }

    @Override
    public final void j0() {
        F = true;
        FragmentActivity activity = A();
        MainActivity mainActivity = (activity instanceof MainActivity) ? (MainActivity) activity : null;
        if (mainActivity != null) {
            mainActivity.onHomeFragmentStarted();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        if (adView == null) {
            View bannerRootContainer = requireBinding(this).bannerRootContainer;
            bannerRootContainer.setVisibility(8);
        } else {
            // -1 is MATCH_PARENT for both width and height. From here on, the banner's visibility
            // follows BannerProp of MainState.
            requireBinding(this).bannerContainer.addView(adView, -1, -1);
            onEach(getMainViewModel2(), BannerProp.INSTANCE, RedeliverOnStart.INSTANCE, new UpdateBannerAction(this, null));
            // Unless consentRequested is set, RequestConsentTask is launched through im.f_2.a on
            // g_2.h(this) each time a view with a banner is created.
            if (!consentRequested) {
                im.f_2.a(g_2.h(this), null, 0, new RequestConsentTask(this, null), 3);
            }
        }
        // Both placeholders are ViewStubs, so these listeners run when each stub is inflated.
        requireBinding(this).emptyPlaceholder.setOnInflateListener(new EmptyPlaceholderInflateListener(this));
        requireBinding(this).permissionPlaceholder.setOnInflateListener(new PermissionPlaceholderInflateListener(this));
        requireBinding(this).toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 2));
        requireBinding(this).toolbar.setOnMenuItemClickListener(new g0_2(this));
        requireBinding(this).selectAllButton.setOnCheckedChangeListener(new SelectAllCheckedListener(this));
        // The search item is looked up once and given to UpdateSearchMenuAction, which receives
        // the edit mode, folder and document props together.
        MenuItem searchItem = requireBinding(this).toolbar.getMenu().findItem(R.id.action_search);
        MavericksView.DefaultImpls.a(this, getViewModel2(), SearchMenuEditModeProp.INSTANCE, SearchMenuFolderProp.INSTANCE,
                SearchMenuDocumentProp.INSTANCE, null, new UpdateSearchMenuAction(this, searchItem, null), 8, null);
        MavericksView.DefaultImpls.b(this, getViewModel2(), NavigationIconEditModeProp.INSTANCE,
                NavigationIconBadgeProp.INSTANCE, null, new UpdateNavigationIconAction(this, null), 4, null);
        // A null tint list keeps the drawer item icons in their own colors.
        requireBinding(this).navigationView.setItemIconTintList(null);
        requireBinding(this).navigationView.setNavigationItemSelectedListener(new DrawerItemSelectedListener(this));
        // The remove-ads item is updated from two sources: a flow derived from MainState,
        // collected with g_2.h on the view lifecycle owner, and RemoveAdsItemProp of HomeState.
        MenuItem removeAdsItem = requireBinding(this).navigationView.getMenu().findItem(R.id.action_remove_ads);
        Flow<MainState> mainStateFlow = getMainViewModel2().b();
        Flow removeAdsFlow = f_2.i(new RemoveAdsStateFlow(mainStateFlow));
        UpdateRemoveAdsItemFromMainState mainStateAction = new UpdateRemoveAdsItemFromMainState(removeAdsItem, null);
        y_2 removeAdsUpdates = new y_2(removeAdsFlow, mainStateAction);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        f_2.j(removeAdsUpdates, g_2.h(viewLifecycleOwner));
        HomeViewModel viewModel = getViewModel2();
        RemoveAdsItemProp removeAdsProp = RemoveAdsItemProp.INSTANCE;
        UpdateRemoveAdsItemFromHomeState homeStateAction = new UpdateRemoveAdsItemFromHomeState(removeAdsItem, null);
        RedeliverOnStart deliveryMode = RedeliverOnStart.INSTANCE;
        onEach(viewModel, removeAdsProp, deliveryMode, homeStateAction);
        // Attaches the controller held in epoxyController to the recycler and builds its models.
        requireBinding(this).epoxyRecyclerView.setControllerAndBuildModels((MavericksEpoxyController) epoxyController.getValue());
        requireBinding(this).addFab.setOnClickListener(new AddFabClickListener(this));
        onEach(getViewModel2(), AddFabProp.INSTANCE, deliveryMode, new UpdateAddFabAction(this, null));
        requireBinding(this).shareButton.setOnClickListener(new ShareClickListener(this, 1));
        requireBinding(this).moveButton.setOnClickListener(new MoveClickListener(this, 3));
        requireBinding(this).deleteButton.setOnClickListener(new DeleteClickListener(this, 2));
        onEach(getViewModel2(), BottomBarProp.INSTANCE, deliveryMode, new UpdateBottomBarAction(this, null));
        MavericksView.DefaultImpls.a(this, getViewModel2(), SelectAllEditModeProp.INSTANCE, SelectAllCountProp.INSTANCE,
                SelectAllTotalProp.INSTANCE, null, new UpdateSelectAllAction(this, null), 8, null);
        // Ad manager state is observed through AdsManagerListener. Result events are collected
        // separately on the view lifecycle by AdsManagerEventHandler.
        AdsManagerExtensions.observe((AdsManager) adsManager.getValue(), this, new AdsManagerListener(this));
        AdsManager manager = (AdsManager) adsManager.getValue();
        h_2 eventChannel = manager.events(AdsManager.Event.Result.class);
        c_2 eventFlow = new c_2<>(eventChannel);
        AdsManagerEventHandler eventHandler = new AdsManagerEventHandler(this, null);
        y_2 eventUpdates = new y_2(eventFlow, eventHandler);
        LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();
        FlowExtensions.launchIn(eventUpdates, viewLifecycleOwner1);
        MavericksView.DefaultImpls.b(this, getViewModel2(), ToolbarTitleEditModeProp.INSTANCE,
                ToolbarTitleSelectionProp.INSTANCE, null, new UpdateToolbarTitleAction(this, null), 4, null);
        // Reset before the first layout pass, so applyLayoutState sees a change and sets every
        // visibility on this new binding.
        layoutState = 0;
        HomeState state = (HomeState) getViewModel2().a();
        MainState mainState = (MainState) getMainViewModel2().a();
        applyLayoutState(this, state, mainState);
        @DebugMetadata(c = "com.dranovel.docscanner.ui.home.HomeFragment$onViewCreated$3", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
        final class ConsentLoader extends SuspendLambda implements Function2 {
            public boolean hasStoragePermission;

            public ConsentLoader(Continuation<? super ConsentLoader> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                ConsentLoader loader = new ConsentLoader((Continuation) continuation);
                // Carries the emitted boolean into the new loader, because each invocation runs on
                // a fresh instance.
                loader.hasStoragePermission = (Boolean) value;
                return (Continuation<Unit>) (Continuation) loader;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                if (hasStoragePermission) {
                    HomeFragment fragment = HomeFragment.this;
                    if (!fragment.consentChecked) {
                        FragmentActivity activity = fragment.A();
                        MainActivity mainActivity;
                        if (activity instanceof MainActivity) {
                            mainActivity = (MainActivity) activity;
                        } else {
                            mainActivity = null;
                        }
                        if (mainActivity != null) {
                            AdsConsentFeature feature = (AdsConsentFeature) mainActivity.adsConsentFeature.getValue();
                            if (feature != null) {
                                Activity consentActivity = feature.activityRef.get();
                                // Nothing is requested when the feature's activity is gone, ads
                                // are disabled, or a consent request is already in progress.
                                // consentChecked is still set afterwards, so these cases are not
                                // retried.
                                if (consentActivity != null && !AppConfig.INSTANCE.areAdsDisabled()
                                        && !feature.consentState.isRequesting()) {
                                    // Opens the preferences named by androidx.preference.c_2.a for
                                    // that activity in mode 0, and reads the IABTCF_ keys from
                                    // them.
                                    SharedPreferences sharedPreferences = consentActivity.getSharedPreferences(
                                            androidx.preference.c_2.a(consentActivity), 0);
                                    // A stored 0 ends the check with a log entry. A missing key
                                    // reads as -1 and, like any other value, goes on to the age
                                    // check.
                                    if (sharedPreferences.getInt("IABTCF_gdprApplies", -1) == 0) {
                                        Timber.Forest logger = Timber.Forest;
                                        logger.j("AdsConsentFeature");
                                        logger.a("loadConsent: no gdpr country");
                                    } else {
                                        String tcString = sharedPreferences.getString("IABTCF_TCString", null);
                                        long elapsedDays;
                                        try {
                                            // Characters 1..6 of the TC string hold the consent creation time in deciseconds
                                            String created = (tcString == null ? "AAAAAAA" : tcString).subSequence(1, 7)
                                                    .toString();
                                            // Each character's position in the 64-symbol alphabet
                                            // is one base-64 digit, folded in most significant
                                            // first. For example, "AAAABA" decodes to 1 * 64 + 0 =
                                            // 64 deciseconds.
                                            int length = created.length();
                                            long deciseconds = 0L;
                                            for (int position = 0; position < length; position++) {
                                                char character = created.charAt(position);
                                                int digit = 0;
                                                // Linear search through the alphabet; a character
                                                // that is not found leaves digit at -1.
                                                while (true) {
                                                    if (digit >= 64) {
                                                        digit = -1;
                                                        break;
                                                    }
                                                    if ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                                                            .charAt(digit) == character) {
                                                        break;
                                                    }
                                                    digit++;
                                                }
                                                deciseconds = deciseconds * 64 + digit;
                                            }
                                            // Multiplying deciseconds by 100 gives milliseconds,
                                            // and 86400000 ms is one day. For example, a gap of
                                            // 4,000,000,000 ms divides to 46 days after integer
                                            // truncation.
                                            elapsedDays = (System.currentTimeMillis() - deciseconds * 100) / 86400000L;
                                        } catch (Throwable e) {
                                            Timber.Forest.c(e, "Failed to calculate the elapsed days from the last consent");
                                            elapsedDays = 0L;
                                        }
                                        Timber.Forest logger = Timber.Forest;
                                        logger.j("AdsConsentFeature");
                                        logger.a("loadConsent: elapsedDaysFromLastConsent: " + elapsedDays);
                                        // Consent younger than 365 days is kept. At 365 days or
                                        // more, the stored consent is reset and a new consent info
                                        // update is requested, with an h0_2 callback built from
                                        // consentInformation and the feature.
                                        if (elapsedDays < 365L) {
                                            logger.j("AdsConsentFeature");
                                            logger.a("loadConsent: no need to load consent");
                                        } else {
                                            ConsentInformation consentInformation = zzd.zza(consentActivity).zzb();
                                            logger.j("AdsConsentFeature");
                                            logger.a("loadConsent: need to request consent");
                                            consentInformation.reset();
                                            ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
                                            builder.a = false;
                                            logger.j("AdsConsentFeature");
                                            logger.a("calling requestConsentInfoUpdate...");
                                            consentInformation.requestConsentInfoUpdate(consentActivity,
                                                    new ConsentRequestParameters(builder),
                                                    new com.applovin.exoplayer2.a.h0_2(consentInformation, feature),
                                                    com.applovin.exoplayer2.e.i.a0_2.d);
                                        }
                                    }
                                }
                            }
                        }
                        HomeFragment.this.consentChecked = true;
                    }
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object value, Object continuation) {
                boolean booleanValue = (Boolean) value;
                ConsentLoader loader = new ConsentLoader((Continuation) continuation);
                loader.hasStoragePermission = booleanValue;
                Unit unit = Unit.INSTANCE;
                loader.invokeSuspend(unit);
                return unit;
            }
        }
        // Subscribed with RedeliverOnStart, so the last permission value is delivered again on a
        // later start; consentChecked is what prevents a second check.
        onEach(getMainViewModel2(), HasStoragePermissionProperty.INSTANCE, deliveryMode, new ConsentLoader(null));
    }

    @Override
    public final LifecycleOwner getSubscriptionLifecycleOwner() {
        return BaseMavericksView.DefaultImpls.getSubscriptionLifecycleOwner(this);
    }

    @Override
    public final boolean onBackPressed() {
        DrawerLayout drawerLayout = requireBinding(this).drawerLayout;
        // 8388611 is Gravity.START. When a start-edge drawer exists and drawerLayout.o reports
        // true for it, b() is called on the layout and the press is consumed.
        View drawer = drawerLayout.e(8388611);
        if (drawer != null ? drawerLayout.o(drawer) : false) {
            requireBinding(this).drawerLayout.b();
            return true;
        }
        HomeState state = (HomeState) getViewModel2().a();
        if (state.isEditMode) {
            getViewModel2().exitEditMode();
            return true;
        }
        ReviewRequestFeature helper = (ReviewRequestFeature) reviewRequestHelper.getValue();
        FragmentManager manager = getChildFragmentManager();
        int minLaunches = ((Number) AppConfig.reviewRequestMinLaunches.getValue()).intValue();
        int minDocuments = ((Number) AppConfig.reviewRequestMinDocuments.getValue()).intValue();
        boolean requested;
        // A review request needs all of these: review not done, launch and document counts at or
        // above the AppConfig minimums, a next request time that is unset (0 or less) or already
        // reached, and fewer requests so far than maxRequestCount.
        if (!helper.prefs.isReviewDone() && helper.usageStats.getLaunchCount() >= minLaunches
                && helper.usageStats.getDocumentCount() >= minDocuments) {
            long currentTimeMillis = System.currentTimeMillis();
            if (helper.prefs.getNextReviewRequestTime() <= 0L
                    || helper.prefs.getNextReviewRequestTime() - currentTimeMillis <= 0L) {
                if (helper.prefs.getReviewRequestCount() < helper.maxRequestCount) {
                    // The count and the next allowed time are stored before the dialog is shown.
                    // For example, requestIntervalDays of 7 gives 604,800,000 ms, so the next
                    // request is allowed one week after now.
                    long interval = helper.requestIntervalDays * 86400000L;
                    AppPrefs prefs = helper.prefs;
                    prefs.setReviewRequestCount(prefs.getReviewRequestCount() + 1);
                    helper.prefs.setNextReviewRequestTime(currentTimeMillis + interval);
                    Timber.Forest logger = Timber.Forest;
                    logger.g("reviewRequestCount: " + helper.prefs.getReviewRequestCount());
                    logger.g("requesting review...");
                    w1_2.B(new ReviewRequestDialogFragment(), manager);
                    requested = true;
                } else {
                    // Once the request count reaches maxRequestCount, no more dialogs are shown,
                    // even when the time has come.
                    Timber.Forest.g("exceed max requests");
                    requested = false;
                }
            } else {
                requested = false;
            }
        } else {
            requested = false;
        }
        return requested;
    }

    @Override
    public final <S extends MavericksState, A, B> Job onEach(MavericksViewModel<S> viewModel, KProperty1<S, ? extends A> prop1,
            KProperty1<S, ? extends B> prop2, DeliveryMode deliveryMode,
            Function3<? super A, ? super B, ? super Continuation<? super Unit>, ? extends Object> action) {
        return BaseMavericksView.DefaultImpls.onEach(this, viewModel, prop1, prop2, deliveryMode, action);
    }

    @Override
    public final void onSourceSelected(AddPagesDialogFragment.Source source) {
        int ordinal = source.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                TransitionOptions.SharedAxis axis = new TransitionOptions.SharedAxis(1, false);
                axis.applyExitTransitions(this);
                ImagePickerFragment.Arguments arguments = new ImagePickerFragment.Arguments(axis, null, 14);
                NavigationExtensions.navigate(this, new OpenImagePickerDirections(arguments));
            }
        } else {
            TransitionOptions.SharedAxis axis = new TransitionOptions.SharedAxis(1, false);
            axis.applyExitTransitions(this);
            CameraFragment.Arguments arguments = new CameraFragment.Arguments(axis, null, 14);
            NavigationExtensions.navigate(this, new OpenCameraDirections(arguments));
        }
    }

    @Override
    public final void invalidate() {
        final class StateInvalidator extends Lambda implements Function2 {
            public StateInvalidator() {
                super(2);
            }

            @Override
            public final Object invoke(Object o1, Object o2) {
                HomeState state = (HomeState) o1;
                MainState mainState = (MainState) o2;
                ((MavericksEpoxyController) HomeFragment.this.epoxyController.getValue()).requestModelBuild();
                HomeFragment.applyLayoutState(HomeFragment.this, state, mainState);
                return Unit.INSTANCE;
            }
        }
        e_2.f(getViewModel2(), getMainViewModel2(), new StateInvalidator());
    }

    @Override
    public final void onSortOrderSelected(SortOrder sortOrder) {
        HomeViewModel viewModel = getViewModel2();
        UserSettings.Setting setting = viewModel.sortOrderSetting;
        setting.store.put(setting.key, sortOrder);
    }

    /**
     * Parcelable navigation arguments that hold only the transition options. writeToParcel and
     * ArgumentsCreator must write and read this single field the same way.
     */
    public static final class Arguments implements Parcelable {
        public static final Parcelable.Creator<Arguments> CREATOR = new ArgumentsCreator();
        public final TransitionOptions transitionOptions;

        public Arguments(TransitionOptions transitionOptions2) {
            this.transitionOptions = transitionOptions2;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Arguments)) {
                return false;
            }
            return Objects.equals(this.transitionOptions, ((Arguments) obj).transitionOptions);
        }

        @Override
        public final int hashCode() {
            return this.transitionOptions.hashCode();
        }

        @Override
        public final String toString() {
            return "Arguments(transitionOptions=" + this.transitionOptions + ')';
        }

        @Override
        public final void writeToParcel(Parcel parcel, int parcelableFlags) {
            parcel.writeParcelable(this.transitionOptions, parcelableFlags);
        }

        public static final class ArgumentsCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                // Reads with this class's class loader, so the concrete TransitionOptions type can
                // be resolved while unparcelling.
                return new Arguments((TransitionOptions) parcel.readParcelable(Arguments.class.getClassLoader()));
            }

            @Override
            public final Object[] newArray(int i) {
                return new Arguments[i];
            }
        }
    }
}
