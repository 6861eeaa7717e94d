/*
 * Gson factory that hands out one shared adapter for Calendar and GregorianCalendar and declines
 * every other type.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * The single adapter instance returned for both calendar types.
     */
    public final CalendarTypeAdapter adapter;

    public CalendarTypeAdapterFactory(CalendarTypeAdapter calendarTypeAdapter) {
        this.adapter = calendarTypeAdapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> cls = typeToken.getRawType();
        // Raw types are compared with ==, so other Calendar subclasses are not matched; returning
        // null lets Gson try its next factory.
        if (cls == Calendar.class || cls == GregorianCalendar.class) {
            return (TypeAdapter<T>) this.adapter;
        }
        return null;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + Calendar.class.getName() + "+" + GregorianCalendar.class.getName() + ",adapter=" + this.adapter + "]";
    }
}
