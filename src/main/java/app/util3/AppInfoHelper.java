/*
 * Gathers static helpers and four single-method interface implementations in one class. The
 * helpers build a pA from a string, index a list from its end, and join a prefix, number and
 * suffix. The instance methods create a component through TransportRegistrar, map through b_2.B,
 * report the app's minimum SDK, and pass doubles through unchanged.
 */
package app.util3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.applovin.impl.sdk.ad.b_2;
import com.applovin.impl.tl;
import com.bytedance.sdk.openadsdk.oX.Og.pA;
import com.google.firebase.datatransport.TransportRegistrar;

import components.ComponentLookup;
import components.InstanceFactory;

import java.util.ArrayList;

import mapping.Mapper;

import transform.Transforms;

import versions.VersionReader;

public final class AppInfoHelper implements InstanceFactory, Mapper, VersionReader, Transforms.DoubleFunction {
    public static pA createWithValue(String value) {
        pA result = new pA();
        result.Og(value);
        return result;
    }

    public static Object getFromEnd(int offset, ArrayList list) {
        // Offset 1 gives the last element; size 5 with offset 2 gives index 3. An offset of 0 or
        // above the size throws IndexOutOfBoundsException.
        return list.get(list.size() - offset);
    }

    public static StringBuilder buildWithNumber(int number, String prefix, String suffix) {
        // E.g. (3, "page ", " of 10") yields "page 3 of 10".
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    @Override // components.InstanceFactory
    public Object create(ComponentLookup lookup) {
        return TransportRegistrar.a(lookup);
    }

    @Override // versions.VersionReader
    public String read(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // minSdkVersion exists on ApplicationInfo only from API 24, so older devices and missing
        // info both give an empty string.
        return (applicationInfo == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo.minSdkVersion);
    }

    @Override // mapping.Mapper
    public Object apply(Object obj) {
        return b_2.B((tl) obj);
    }

    @Override // transform.Transforms.DoubleFunction
    public double applyAsDouble(double d) {
        // Identity mapping: each input is returned as-is.
        return d;
    }
}
