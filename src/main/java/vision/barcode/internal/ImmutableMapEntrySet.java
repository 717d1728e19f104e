package vision.barcode.internal;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class ImmutableMapEntrySet extends ImmutableCollection {

    // Backing immutable map
    public final transient ImmutableMap map;
    // Backing array holding alternating keys and values
    public final transient Object[] alternatingKeysAndValues;
    // Number of entries represented by this view
    public final transient int size;

    /**
     * Readers take slots 2*i and 2*i+1 for every i below size, so the array must hold at least
     * 2*size slots.
     */
    public ImmutableMapEntrySet(ImmutableMap map, Object[] alternatingKeysAndValues, int size) {
        this.map = map;
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    /**
     * Copies this collection into the supplied array starting at the given offset.
     *
     * @param destination Target array to receive the elements.
     * @param offset      Starting index within the destination array.
     * @return The next index that would have been written to.
     */
    @Override
    public final int copyIntoArray(Object[] destination, int offset) {
        // The list view is built on first use and cached in asList. copyIntoArray, listIterator
        // and iterator all share it.
        ImmutableList cachedList = asList;
        if (cachedList == null) {
            cachedList = new ImmutableMapEntryList(this);
            asList = cachedList;
        }
        return cachedList.copyIntoArray(destination, offset);
    }

    /**
     * Determines whether this set contains the specified entry.
     *
     * @param obj Object to check, expected to be a {@link Map.Entry}.
     * @return {@code true} if the map contains the entry, otherwise {@code false}.
     */
    @Override
    public final boolean contains(@CheckForNull Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry candidate = (Map.Entry) obj;
            Object key = candidate.getKey();
            Object value = candidate.getValue();
            // A null value never matches, so such entries are reported absent. A missing key gives
            // null from get, which equals rejects.
            if (value != null && value.equals(map.get(key))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an unmodifiable iterator over the entries of this immutable set.
     *
     * @return Iterator backed by {@link ImmutableMapEntryList}.
     */
    @Override
    public final UnmodifiableListIterator listIterator() {
        ImmutableList cachedList = asList;
        if (cachedList == null) {
            cachedList = new ImmutableMapEntryList(this);
            asList = cachedList;
        }
        return cachedList.listIterator(0);
    }

    /**
     * Returns an iterator over the entries of this immutable set.
     *
     * @return Iterator over the immutable entries.
     */
    @Override
    public final Iterator iterator() {
        ImmutableList cachedList = asList;
        if (cachedList == null) {
            cachedList = new ImmutableMapEntryList(this);
            asList = cachedList;
        }
        return cachedList.listIterator(0);
    }

    /**
     * Returns the number of entries represented by this set.
     *
     * @return Size of the immutable entry set.
     */
    @Override
    public final int size() {
        // The size comes from the constructor argument, not from the array length.
        return size;
    }
}
