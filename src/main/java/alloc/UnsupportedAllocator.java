package alloc;

/**
 * Allocates instances of a {@link Class} by throwing an
 * {@link UnsupportedOperationException}.
 */
public final class UnsupportedAllocator extends ObjectAllocator {
    /**
     * Never returns. Every type, null included, ends in the exception.
     */
    @Override public final <T> T allocate(Class<T> type) {
        throw new UnsupportedOperationException("Cannot allocate " + type);
    }
}
