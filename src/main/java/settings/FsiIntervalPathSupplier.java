/*
 * Returns one of three unrelated values picked by the kind fixed at construction: the remote
 * fsiIntervalSec setting (30 when absent), the external storage directory path, or a new logger
 * tagged CheckInReminderUseCase.
 */
package settings;

import android.os.Environment;

import kotlin.jvm.functions.Function0;

import logging.AppLog;

import logging.AdLoggerFactory;

/**
 * Supplies the FSI interval, the external storage path or a logger, chosen by kind.
 */
public final class FsiIntervalPathSupplier implements Function0<Object> {
    public final int kind;

    public FsiIntervalPathSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                Long remoteVal = RemoteConfigValues.getLong("fsiIntervalSec");
                return Long.valueOf(remoteVal != null ? remoteVal.longValue() : 30L);
            case 1:
                return Environment.getExternalStorageDirectory().getPath();
            // Any kind other than 0 or 1 lands here.
            default:
                return AdLoggerFactory.INSTANCE.create(AppLog.INSTANCE, "CheckInReminderUseCase");
        }
    }
}
