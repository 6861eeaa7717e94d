/*
 * Builds one of three objects for a Koin scope, picked by the id passed at construction: a
 * ShareFileWorkbench wrapping the resolved ShareFileStore, an OcrServiceImpl built on the Android
 * Application, or a CheckInReminderUseCase built from the settings store and the delay scheduler.
 * Every dependency comes from the scope handed to invoke, so each must already be registered
 * there.
 */
package app.di3;

import org.koin.android.ext.koin.ModuleExtKt;

import app.checkin2.DelayScheduler;
import app.ocr.OcrServiceImpl;
import app.settings2.SettingsStore;
import checkin.CheckInReminderUseCase;
import docscanner.share.ShareFileStore;
import docscanner.share.ShareFileWorkbench;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class CameraDefinitions2 implements Function2 {
    /**
     * Fixed selector for invoke. Only 0 and 1 have their own cases, so any other value, such as 2
     * or -1, builds the check-in reminder.
     */
    public final int classId;

    public CameraDefinitions2(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeObject, Object parametersObject) {
        int i = this.classId;
        Scope scope = (Scope) scopeObject;
        ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                return new ShareFileWorkbench((ShareFileStore) scope.get(Reflection.getOrCreateKotlinClass(ShareFileStore.class), null, null));
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                // Takes the Application that Koin was started with, rather than resolving Context
                // by class as the other cases here do.
                return new OcrServiceImpl(ModuleExtKt.androidApplication(scope));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                return new CheckInReminderUseCase((SettingsStore) scope.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null), (DelayScheduler) scope.get(Reflection.getOrCreateKotlinClass(DelayScheduler.class), null, null));
        }
    }
}
