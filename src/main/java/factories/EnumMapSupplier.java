/*
 * Builds, on each call, a new insertion-ordered map from each PageOrientation's code to the
 * orientation. A duplicate code replaces the earlier value but keeps the first key's position.
 */
package factories;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.Map;

import app.document.ui.PageOrientation;

import kotlin.collections.MapsKt;

/**
 * Builds a map from each page orientation's code to the orientation, in declaration order.
 */
public final class EnumMapSupplier implements Function0 {

    public EnumMapSupplier() {}

    @Override
    public Object invoke() {
        PageOrientation[] orientations = PageOrientation.values();
        // mapCapacity sizes the table for the entry count without a rehash, and small enums get
        // the floor of 16.
        int size = MapsKt.mapCapacity(orientations.length);
        if (size < 16) size = 16;
        Map<Object, PageOrientation> map = new LinkedHashMap<>(size);
        for (PageOrientation orientation : orientations) {
            map.put(orientation.getCode(), orientation);
        }
        return map;
    }
}
