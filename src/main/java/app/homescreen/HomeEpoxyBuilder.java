package app.homescreen;

import app.ads.AdState;
import app.async2.AsyncEmpty;
import app.async2.ValueSupplier;
import app.documentsui.ActionProvider;
import app.main.navigation.MainPurchasingState;
import advertising.NativeAdSlot;
import app.ui.binding.CheckInActionClickListener;
import app.ui.binding.OfferBannerClickListener;
import app.ui.epoxy.CheckInEventBannerModel;
import app.ui.epoxy.ClickDispatcher;
import app.ui.epoxy.CustomCarouselModel;
import app.ui.epoxy.DialogClickListener;
import app.ui.epoxy.DocumentItemView2;
import app.ui.epoxy.EmptyItemView;
import app.ui.epoxy.HomeEmptyPlaceholderModel;
import app.ui.epoxy.HomeScanDocumentsButtonsModel;
import app.ui.epoxy.HomeSectionHeaderModel;
import app.ui.epoxy.ListSpaceViewModel;
import app.ui.epoxy.NativeAdModel;
import app.ui.epoxy.RecentDocumentModel;
import app.ui.epoxy.SpecialOfferBannerModel;

import Jb.r_2;

import Kb.m_2;

import Qb.h_2;

import com.airbnb.epoxy.H_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v_2;
import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.domain.document.DocumentRepository;
import com.dranovel.docscanner.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import vb.A_2;

import wb.p_2;
import wb.w_2;

/**
 * Builds the home screen list; rows appear in the order they are added to the builder.
 */
public final class HomeEpoxyBuilder implements r_2 {
    public final HomeFragment fragment;

    public HomeEpoxyBuilder(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final Object e(Object controller, Object state, Object adState, Object mainPurchasingState) {
        H_2 builder = (q_2) controller;
        HomeState homeState = (HomeState) state;
        AdState ads = (AdState) adState;
        MainPurchasingState purchasing = (MainPurchasingState) mainPurchasingState;

        h_2<Object>[] properties = HomeFragment.delegatedProperties;
        m_2.e(builder, "$this$simpleController");
        m_2.e(homeState, "state");
        m_2.e(ads, "adState");
        m_2.e(purchasing, "mainPurchasingState");

        final ValueSupplier<List<Document>, DocumentRepository.LoadError> supplier = homeState.recentDocumentsResult;

        // With an AsyncEmpty result nothing is added, not even banners or the scan buttons.
        if (supplier instanceof AsyncEmpty) {
            return A_2.a;
        }

        // The offer banner and the native ad are exclusive and the offer wins; premium users never
        // get the banner but may fall through to the ad branch.
        if (purchasing.isSpecialOfferActive && !purchasing.hasPremiumAccess()) {
            SpecialOfferBannerModel banner = new SpecialOfferBannerModel();
            banner.m("specialOfferBanner");
            // Each property assignment is preceded by p(); new properties follow the same pairing.
            banner.p();
            banner.specialOfferEndTime = purchasing.specialOfferEndTime;
            Integer discount = (Integer) purchasing.discountPercent.getValue();
            banner.p();
            banner.discountPercent = discount;
            OfferBannerClickListener clickDispatcher = new OfferBannerClickListener(this.fragment, 3);
            banner.p();
            banner.onClick = clickDispatcher;
            builder.add(banner);
        } else if (ads.nativeAdsEnabled && this.fragment.getAdViewModel().nativeAdSlot != null) {
            NativeAdModel adModel = new NativeAdModel();
            adModel.m("listNativeAd");
            NativeAdSlot adSlot = this.fragment.getAdViewModel().nativeAdSlot;
            adModel.p();
            adModel.adSlot = adSlot;
            // Variant 0 of each supplier counts a native ad impression or click.
            FeatureConfigSupplier impressionClickListener = new FeatureConfigSupplier(0);
            adModel.p();
            adModel.onAdImpression = impressionClickListener;
            FeatureFlagSupplier clickListener = new FeatureFlagSupplier(0);
            adModel.p();
            adModel.onAdClick = clickListener;
            ActionProvider fallbackClickListener = new ActionProvider(this.fragment, 2);

            adModel.p();
            adModel.onFallbackAdClick = fallbackClickListener;
            builder.add(adModel);
        }
        // The check-in banner is independent of the branch above and can appear with either row.
        if ((Boolean) purchasing.checkInEventVisible.getValue()) {
            CheckInEventBannerModel checkInBanner = new CheckInEventBannerModel();
            checkInBanner.m("checkInEventBanner");
            CheckInActionClickListener clickDispatcher = new CheckInActionClickListener(this.fragment, 3);

            checkInBanner.p();
            checkInBanner.onClick = clickDispatcher;
            builder.add(checkInBanner);
        }

        List<Document> documents = supplier.invoke();
        // A null document list is handled like an empty one and ends in the placeholder.
        Iterable items = documents != null ? (Iterable) documents : w_2.b;

        final List documentModels = new ArrayList<>(p_2.I(items, 10));

        for (Document doc : (Iterable<Document>) items) {
            RecentDocumentModel docModel = new RecentDocumentModel();
            // The model id is the document id, so each document needs a distinct id for Epoxy to
            // diff rows correctly.
            docModel.v(doc.getId());
            docModel.assignedFlags.set(0);
            docModel.p();
            docModel.document = doc;
            DocumentItemView2.Listener eventListener = this.fragment.documentListener;
            docModel.p();
            docModel.eventListener = eventListener;
            documentModels.add(docModel);
        }

        List list = documentModels;
        // Header and carousel appear only with at least one document; otherwise only the
        // placeholder, with no header.
        if (!list.isEmpty()) {
            HomeSectionHeaderModel header = new HomeSectionHeaderModel();
            header.m("recentDocumentsHeader");
            header.p();
            header.assignedProps.set(0);
            header.title.a(2131952036);
            builder.add(header);
            CustomCarouselModel carousel = new CustomCarouselModel();
            carousel.m("recentDocuments");
            carousel.p();
            carousel.hasFixedSize = true;
            BitSet bitSet = carousel.assigned;
            bitSet.set(3);
            bitSet.clear(4);
            carousel.p();
            // 2.25 shows two full items and a quarter of the third, hinting that the row scrolls.
            carousel.numViewsToShowOnScreen = 2.25f;
            // All five values are dimension resource ids; the first and third share one id, the
            // other three share another.
            com.airbnb.epoxy.h_2.b_2 paddingDp = new com.airbnb.epoxy.h_2.b_2(
                    2131165571,
                    2131165871,
                    2131165571,
                    2131165871,
                    2131165871,
                    com.airbnb.epoxy.h_2.b_2.a_2.RESOURCE
            );
            // Bits 5 and 6 are cleared and paddingDp reset to -1 so the resource padding is the
            // only padding in effect.
            bitSet.set(1);
            bitSet.clear(5);
            bitSet.clear(6);
            carousel.paddingDp = -1;
            carousel.p();
            carousel.padding = paddingDp;
            bitSet.set(0);
            carousel.p();
            // The carousel holds the document models directly; they are not added to the builder
            // on their own.
            carousel.models = documentModels;
            builder.add(carousel);
        } else {
            v_2<EmptyItemView> emptyPlaceholder = new HomeEmptyPlaceholderModel();
            emptyPlaceholder.m("emptyPlaceholder");
            builder.add(emptyPlaceholder);
        }

        ListSpaceViewModel spaceA = new ListSpaceViewModel();
        spaceA.m("recentDocumentsSpace");
        // Same height resource as the bottom spacer, so both gaps match.
        spaceA.setHeightResId2(2131165397);
        builder.add(spaceA);

        // The scan section is always shown, with or without documents.
        HomeSectionHeaderModel scanHeader = new HomeSectionHeaderModel();
        scanHeader.m("scanDocumentsHeader");
        scanHeader.p();
        scanHeader.assignedProps.set(0);
        scanHeader.title.a(2131952037);
        builder.add(scanHeader);

        HomeScanDocumentsButtonsModel scanButtons = new HomeScanDocumentsButtonsModel();
        scanButtons.m("scanDocumentsButtons");

        DialogClickListener onCameraClick = new DialogClickListener(this.fragment, 2);
        scanButtons.p();
        scanButtons.onCameraClick = onCameraClick;

        ClickDispatcher onGalleryClick = new ClickDispatcher(this.fragment, 3);
        scanButtons.p();
        scanButtons.onGalleryClick = onGalleryClick;

        builder.add(scanButtons);

        ListSpaceViewModel spaceB = new ListSpaceViewModel();
        spaceB.m("bottom");
        spaceB.setHeightResId2(2131165397);
        builder.add(spaceB);

        return A_2.a;
    }
}
