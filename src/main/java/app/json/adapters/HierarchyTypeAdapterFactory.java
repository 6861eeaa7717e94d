/*
 * Gson factory that routes a base class and all its subtypes to one delegate adapter. For each
 * requested type that is assignable to the base, it returns a wrapper. The wrapper writes through
 * the delegate unchanged and, on read, checks that the delegate's result fits the requested type.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class HierarchyTypeAdapterFactory implements TypeAdapterFactory {
    public final TypeAdapter delegate;
    public final Class hierarchyType;

    public HierarchyTypeAdapterFactory(Class cls, TypeAdapter typeAdapter) {
        this.hierarchyType = cls;
        this.delegate = typeAdapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        final Class<? super T> cls = typeToken.getRawType();
        // This tests assignability, not equality, so subclasses match too; returning null tells
        // Gson to keep looking.
        if (!this.hierarchyType.isAssignableFrom(cls)) {
            return null;
        }
        return (TypeAdapter<T>) new TypeAdapter<Object>() {
            @Override
            public final Object read(JsonReader in) throws IOException {
                Object read2 = HierarchyTypeAdapterFactory.this.delegate.read(in);
                // The delegate handles the whole hierarchy, so reject values of another subtype
                if (read2 != null) {
                    // Example: with hierarchyType Number and a field of type Integer, a delegate
                    // that reads a Double throws JsonSyntaxException naming both classes; a null
                    // read is returned as it is.
                    Class cls2 = cls;
                    if (!cls2.isInstance(read2)) {
                        throw new JsonSyntaxException("Expected a " + cls2.getName() + " but was " + read2.getClass().getName());
                    }
                }
                return read2;
            }

            @Override
            public final void write(JsonWriter out, Object obj) throws IOException {
                HierarchyTypeAdapterFactory.this.delegate.write(out, obj);
            }
        };
    }

    @Override
    public final String toString() {
        return "Factory[typeHierarchy=" + this.hierarchyType.getName() + ",adapter=" + this.delegate + "]";
    }
}
