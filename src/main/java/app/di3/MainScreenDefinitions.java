/*
 * Builds main-screen objects for a Koin scope from the id set in the constructor. The exit-dialog
 * case reads the host activity from position 0 of the caller's parameters and combines it with the
 * advertising manager, event bus and premium access check from the scope. Every failure inside
 * invoke, including the missing-parameter exception, is rethrown unchanged through a helper that
 * gets around Java's checked-exception declarations.
 */
package app.di3;

import org.koin.ext.KClassExtKt;

import com.dranovel.docscanner.data.room.AppDatabase;

import java.util.List;

import org.koin.core.error.NoParameterFoundException;

import app.alralia.AlraLiaStateProvider;
import app.purchasing.IsPremiumAccessGrantedUseCase;
import app.exitdialog.ExitDialogFeature;
import advertising.AdvertisingManager;
import gifting.GiftedPremiumExpiry;

import com.dranovel.docscanner.ui.main.EventBus;

import app.ui.HostActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Three Koin definitions. Only classId 0 reads caller-supplied parameters; 1 is a single
 * AlraLiaStateProvider and any other id is the folder DAO.
 */
public final class MainScreenDefinitions implements Function2 {
    public final int classId;

    public MainScreenDefinitions(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeObject, Object parametersObject) {
        try {
            int i = this.classId;
            Scope scope = (Scope) scopeObject;
            ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
            switch (i) {
                case 0: {
                    Intrinsics.checkNotNullParameter(scope, "$this$factory");
                    Intrinsics.checkNotNullParameter(parametersHolder, "<destruct>");
                    // Used only to name the type in the error message below; the activity itself
                    // is taken from the parameter list.
                    KClass hostActivityClass = Reflection.getOrCreateKotlinClass(HostActivity.class);
                    List<Object> values = parametersHolder.getValues();
                    // With no parameters, this throws NoParameterFoundException naming the holder
                    // and HostActivity's full name. Any parameters past index 0 are ignored.
                    if (values.size() <= 0) {
                        String message = "Can't get injected parameter #0 from " + parametersHolder + " for type '" + KClassExtKt.getFullName(hostActivityClass) + "'";
                        throw new NoParameterFoundException(message);
                    }
                    // A first parameter of another type fails this cast with ClassCastException,
                    // which also leaves through the catch below.
                    HostActivity hostActivity = (HostActivity) values.get(0);
                    return new ExitDialogFeature(hostActivity, (AdvertisingManager) scope.get(Reflection.getOrCreateKotlinClass(AdvertisingManager.class), null, null), (EventBus) scope.get(Reflection.getOrCreateKotlinClass(EventBus.class), null, null), (IsPremiumAccessGrantedUseCase) scope.get(Reflection.getOrCreateKotlinClass(IsPremiumAccessGrantedUseCase.class), null, null));
                }
                case 1:
                    Intrinsics.checkNotNullParameter(scope, "$this$single");
                    Intrinsics.checkNotNullParameter(parametersHolder, "it");
                    return new AlraLiaStateProvider((GiftedPremiumExpiry) scope.get(Reflection.getOrCreateKotlinClass(GiftedPremiumExpiry.class), null, null));
                default:
                    Intrinsics.checkNotNullParameter(scope, "$this$single");
                    Intrinsics.checkNotNullParameter(parametersHolder, "it");
                    return ((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null)).folderDao();
            }
        } catch (Throwable throwable) {
            // The throw on the result only satisfies Java's flow analysis, because rethrow never
            // returns: it throws the original throwable itself.
            throw rethrow(throwable);
        }
    }

    // Rethrows without declaring it, so the checked NoParameterFoundException can leave invoke
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
