package alloc;

import java.lang.reflect.Method;

/**
 * Allocates instances by invoking a static allocation method with the requested
 * type and {@code Object.class}.
 */
public final class MethodAllocator extends ObjectAllocator {
    public final Method method;
    public MethodAllocator(Method method) { this.method = method; }

    /**
     * The method must be static, since it is invoked with a null receiver, and it runs only after
     * the type check.
     */
    @Override public final <T> T allocate(Class<T> type) throws Exception {
        ensureInstantiable(type);
        return (T) method.invoke(null, type, Object.class);
    }
}
