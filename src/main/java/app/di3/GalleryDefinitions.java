/*
 * Builds one of four objects for a Koin container, chosen by the selector: a use case for page
 * title and memo updates, a user signature repository over a TagDao, a premium access check, or a
 * reference to the DocumentRepository. Branches null-check the scope and holder before any lookup.
 * Dependencies are resolved by class with no qualifier.
 */
package app.di3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.data.dao.TagDao;
import app.document.usecase.DocumentRepositoryReference;
import app.document.usecase.UpdateDocumentPageTitleMemoUseCase;
import app.alralia.AlraLiaStateProvider;
import app.purchasing.IsPremiumAccessGrantedUseCase;
import app.purchasing.IsPremiumPurchasedUseCase;
import app.usersignature.UserSignatureRepositoryImpl;

import com.dranovel.docscanner.domain.document.DocumentRepository;

public final class GalleryDefinitions implements Function2<Scope, ParametersHolder, Object> {
    // Selects which definition this instance creates.
    public final int switching_field;

    public GalleryDefinitions(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        // Selector values 0, 1 and 2 map to their cases; any other value, such as 3, falls to
        // default and builds a DocumentRepositoryReference.
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return new UpdateDocumentPageTitleMemoUseCase((DocumentRepository) scope.get(Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, null));
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // The one single-labelled branch; its only input is the TagDao from the scope.
                return new UserSignatureRepositoryImpl((TagDao) scope.get(Reflection.getOrCreateKotlinClass(TagDao.class), null, null));
            case 2:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // IsPremiumPurchasedUseCase is resolved before AlraLiaStateProvider.
                return new IsPremiumAccessGrantedUseCase((IsPremiumPurchasedUseCase) scope.get(Reflection.getOrCreateKotlinClass(IsPremiumPurchasedUseCase.class), null, null), (AlraLiaStateProvider) scope.get(Reflection.getOrCreateKotlinClass(AlraLiaStateProvider.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Like case 0, this wraps DocumentRepository, but in a DocumentRepositoryReference
                // instead of a use case.
                return new DocumentRepositoryReference((DocumentRepository) scope.get(Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, null));
        }
    }
}
