/*
 * Builds the home screen's Epoxy model list from home, ad and purchasing state. Nothing is added
 * until recent documents have a result. After that, at most one of a special offer banner or a
 * native ad comes first, then an optional check-in banner, then either a recent-documents header
 * with a carousel or an empty placeholder. A spacer, the scan header, the scan buttons and a
 * bottom spacer always close the list. Click handlers send home analytics events or call into the
 * fragment and its tab host.
 */
package app.homescreen;

import android.view.View;

import app.analytics.Events;
import app.async2.AsyncEmpty;
import app.async2.ValueSupplier;
import app.documentsui.ActionProvider;
import app.main.navigation.MainPurchasingState;
import advertising.NativeAdSlot;
import app.ui.binding.OfferBannerClickListener;
import app.ui.epoxy.CheckInEventBannerModel;
import app.ui.epoxy.CustomCarouselModel;
import app.ui.epoxy.DocumentItemView2;
import app.ui.epoxy.EmptyItemView;
import app.ui.epoxy.HomeEmptyPlaceholderModel;
import app.ui.epoxy.HomeScanDocumentsButtonsModel;
import app.ui.epoxy.HomeSectionHeaderModel;
import app.ui.epoxy.ListSpaceViewModel;
import app.ui.epoxy.NativeAdModel;
import app.ui.epoxy.RecentDocumentModel;
import app.ui.epoxy.SpecialOfferBannerModel;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.domain.document.DocumentRepository;
import com.dranovel.docscanner.ui.home.HomeFragment;
import com.dranovel.docscanner.ui.shared.AdState;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import tabhost.FindTabHostFragmentKt;
import app.main.navigation.TabHostNavigationKt;
import com.dranovel.docscanner.ui.main.TabHostFragment;

public final class HomeEpoxyBuilder implements Function4<EpoxyController, HomeState, AdState, MainPurchasingState, Unit> {
    /**
     * Supplies the ad view model, the document listener, the tab host view model and the
     * navigation target used below.
     */
    public final HomeFragment fragment;

    public HomeEpoxyBuilder(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final Unit invoke(EpoxyController builder, HomeState homeState, AdState ads, MainPurchasingState purchasing) {
        Intrinsics.checkNotNullParameter(builder, "$this$simpleController");
        Intrinsics.checkNotNullParameter(homeState, "state");
        Intrinsics.checkNotNullParameter(ads, "adState");
        Intrinsics.checkNotNullParameter(purchasing, "mainPurchasingState");

        // This result drives both the early return and the document list further down.
        final ValueSupplier<List<Document>, DocumentRepository.Error> supplier = homeState.getRecentDocumentsResult();

        // While the result is AsyncEmpty the controller gets no models at all, not even the empty
        // placeholder.
        if (supplier instanceof AsyncEmpty) {
            return Unit.INSTANCE;
        }

        // The offer banner takes priority over the ad; the ad is considered only when the offer is
        // inactive or the user already has premium access.
        if (purchasing.isSpecialOfferActive() && !purchasing.hasPremiumAccess()) {
            SpecialOfferBannerModel banner = new SpecialOfferBannerModel();
            banner.id("specialOfferBanner");
            banner.specialOfferEndTime = purchasing.getSpecialOfferEndTime();
            Integer discount = (Integer) purchasing.getDiscountPercent().getValue();
            banner.discountPercent = discount;
            OfferBannerClickListener clickDispatcher = new OfferBannerClickListener(this.fragment, 3);
            banner.onClick = clickDispatcher;
            builder.add(banner);
        } else if (ads.getShowAd() && this.fragment.getAdViewModel().getAdSlot() != null) {
            NativeAdModel adModel = new NativeAdModel();
            adModel.id("listNativeAd");
            NativeAdSlot adSlot = this.fragment.getAdViewModel().getAdSlot();
            adModel.adSlot = adSlot;
            FeatureConfigSupplier impressionClickListener = new FeatureConfigSupplier(0);
            adModel.onAdImpression = impressionClickListener;
            FeatureFlagSupplier clickListener = new FeatureFlagSupplier(0);
            adModel.onAdClick = clickListener;
            ActionProvider fallbackClickListener = new ActionProvider(this.fragment, 2);

            adModel.onFallbackAdClick = fallbackClickListener;
            builder.add(adModel);
        }
        // The check-in banner does not depend on the offer and ad choice, so it can appear next to
        // either one or alone.
        if ((Boolean) purchasing.getCheckInEventVisible().getValue()) {
            CheckInEventBannerModel checkInBanner = new CheckInEventBannerModel();
            checkInBanner.id("checkInEventBanner");
            // CheckInActionClickListener's case 3 (that class stays out).
            View.OnClickListener clickDispatcher = v -> {
                Events.HomeEvents.INSTANCE.homeBannerEvent("check_in").send();
                // The check_in event is always sent, but navigation happens only when a tab host
                // fragment is found.
                TabHostFragment tabHostFragment = FindTabHostFragmentKt.findTabHostFragment(this.fragment);
                if (tabHostFragment != null) {
                    TabHostNavigationKt.navigateToCheckIn(tabHostFragment);
                }
            };

            checkInBanner.onClick = clickDispatcher;
            builder.add(checkInBanner);
        }

        List<Document> documents = supplier.invoke();
        // A null document list is treated as empty, which leads to the empty placeholder.
        Iterable items = documents != null ? (Iterable) documents : CollectionsKt.emptyList();

        // Initial capacity is the collection's size, or 10 when items is not a Collection.
        final List documentModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));

        for (Document doc : (Iterable<Document>) items) {
            RecentDocumentModel docModel = new RecentDocumentModel();
            // Models are keyed by document id, so Epoxy can match each one across rebuilds.
            docModel.id(doc.getId());
            docModel.document(doc);
            // Each model gets the listener the fragment returns at build time.
            DocumentItemView2.Listener eventListener = this.fragment.getDocumentListener();
            docModel.listener(eventListener);
            documentModels.add(docModel);
        }

        List list = documentModels;
        if (!list.isEmpty()) {
            HomeSectionHeaderModel header = new HomeSectionHeaderModel();
            header.id("recentDocumentsHeader");
            // Bit 0 of assignedProps is set next to the title, the same way as for scanHeader
            // below.
            header.assignedProps.set(0);
            header.title.setValue(2131952036);
            builder.add(header);
            CustomCarouselModel carousel = new CustomCarouselModel();
            carousel.id("recentDocuments");
            carousel.hasFixedSize = true;
            BitSet bitSet = carousel.assigned;
            bitSet.set(3);
            bitSet.clear(4);
            // 2.25 shows two whole items and a quarter of the third, hinting that the row scrolls.
            carousel.numViewsToShowOnScreen = 2.25f;
            // Epoxy reads these as left, top, right, bottom and item spacing, so left and right
            // share one value while top, bottom and spacing share the other.
            Carousel.Padding paddingDp = Carousel.Padding.resource(
                    2131165571,
                    2131165871,
                    2131165571,
                    2131165871,
                    2131165871
            );
            bitSet.set(1);
            bitSet.clear(5);
            bitSet.clear(6);
            // paddingDp is set to -1 while padding holds the resource-based Padding, and bits 1, 5
            // and 6 are updated alongside.
            carousel.paddingDp = -1;
            carousel.padding = paddingDp;
            bitSet.set(0);
            // The carousel takes the same list built in the loop above.
            carousel.models = documentModels;
            builder.add(carousel);
        } else {
            // Shown when no recent documents exist, whether the list was empty or null.
            EpoxyModel<EmptyItemView> emptyPlaceholder = new HomeEmptyPlaceholderModel();
            emptyPlaceholder.id("emptyPlaceholder");
            builder.add(emptyPlaceholder);
        }

        ListSpaceViewModel spaceA = new ListSpaceViewModel();
        spaceA.id("recentDocumentsSpace");
        // Uses the same height value as the bottom spacer.
        spaceA.setHeightResId2(2131165397);
        builder.add(spaceA);

        HomeSectionHeaderModel scanHeader = new HomeSectionHeaderModel();
        scanHeader.id("scanDocumentsHeader");
        scanHeader.assignedProps.set(0);
        scanHeader.title.setValue(2131952037);
        builder.add(scanHeader);

        HomeScanDocumentsButtonsModel scanButtons = new HomeScanDocumentsButtonsModel();
        scanButtons.id("scanDocumentsButtons");

        // DialogClickListener's case 2 and ClickDispatcher's case 3 (both classes stay out).
        View.OnClickListener onCameraClick = v -> {
            Events.HomeEvents.INSTANCE.click("camera").send();
            this.fragment.getTabHostViewModel().createWorkbench();
        };
        scanButtons.onCameraClick_OnClickListener = onCameraClick;

        View.OnClickListener onGalleryClick = v -> {
            Events.HomeEvents.INSTANCE.click("gallery").send();
            this.fragment.getTabHostViewModel().launchPhotoPicker();
        };
        scanButtons.onGalleryClick_OnClickListener = onGalleryClick;

        builder.add(scanButtons);

        ListSpaceViewModel spaceB = new ListSpaceViewModel();
        spaceB.id("bottom");
        spaceB.setHeightResId2(2131165397);
        builder.add(spaceB);

        // The builder's models are added in place; the return value only satisfies Function4.
        return Unit.INSTANCE;
    }
}
