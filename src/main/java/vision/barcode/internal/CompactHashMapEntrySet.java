package vision.barcode.internal;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * Entry-set view for {@link CompactHashMap}.
 */
public final class CompactHashMapEntrySet extends AbstractSet {

    // Backing compact hash map instance
    public final CompactHashMap table;

    /**
     * Creates an entry-set view backed by the supplied {@link CompactHashMap}.
     *
     * @param map The compact hash map providing the entries.
     */
    public CompactHashMapEntrySet(CompactHashMap map) {
        table = map;
    }

    /**
     * Clears all entries in the backing map.
     */
    @Override
    public final void clear() {
        table.clear();
    }

    /**
     * Checks whether the specified entry is present in the map.
     *
     * @param obj Object expected to be a {@link Map.Entry}.
     * @return {@code true} if the entry (and value) exist, otherwise {@code false}.
     */
    @Override
    public final boolean contains(@CheckForNull Object obj) {
        CompactHashMap map = table;
        // While a delegate map exists, the call is forwarded to it and the compact arrays are not
        // consulted.
        Map delegateMap = map.delegate();
        if (delegateMap != null) {
            return delegateMap.entrySet().contains(obj);
        }

        // Look up the key and compare the stored value with the entry's value.
        if (obj instanceof Map.Entry) {
            Map.Entry candidate = (Map.Entry) obj;
            // An absent key gives -1. A present key with a different value still returns false
            // after the value comparison.
            int index = map.indexOf(candidate.getKey());
            if (index != -1) {
                Object[] values = map.values;
                //noinspection DataFlowIssue
                Object storedValue = values[index];
                return ObjectsHelper.equal(storedValue, candidate.getValue());
            }
        }

        return false;
    }

    /**
     * Returns an iterator over the entry-set view.
     *
     * @return Entry iterator backed by the map.
     */
    @Override
    public final Iterator iterator() {
        CompactHashMap map = table;
        Map delegateMap = map.delegate();
        return delegateMap != null ? delegateMap.entrySet().iterator() : new CompactHashMapEntryItr(map);
    }

    /**
     * Removes the specified entry from the map.
     *
     * @param obj Object expected to be a {@link Map.Entry}.
     * @return {@code true} if the entry was removed, {@code false} otherwise.
     */
    @Override
    public final boolean remove(@CheckForNull Object obj) {
        CompactHashMap map = table;
        Map delegateMap = map.delegate();
        if (delegateMap != null) {
            return delegateMap.entrySet().remove(obj);
        }

        if (obj instanceof Map.Entry) {
            Map.Entry candidate = (Map.Entry) obj;
            // This returns false without touching the arrays while the map reports it still needs
            // allocation.
            if (map.needsAllocation()) {
                return false;
            }

            // The low five bits of modCount hold the table's bit count. For example, 4 gives a
            // mask of 15 for 16 buckets.
            int mask = (1 << (map.modCount & 31)) - 1;
            Object key = candidate.getKey();
            Object value = candidate.getValue();
            Object hashTable = map.hashTable;
            //noinspection DataFlowIssue
            int[] entries = map.entries;
            //noinspection DataFlowIssue
            Object[] keysArray = map.keys;
            //noinspection DataFlowIssue
            Object[] valuesArray = map.values;

            // An entry is removed only when both key and value match. The result is -1 when none
            // does.
            int removeIndex = CompactHashing.remove(key, value, mask, hashTable, entries, keysArray, valuesArray);
            if (removeIndex == -1) {
                return false;
            }
            map.removeEntry(removeIndex, mask);
            map.size--;
            // Adding 32 changes the count above the low five bits, so the stored table size stays
            // intact while iterators see a change.
            map.modCount += 32;
            return true;
        }

        return false;
    }

    /**
     * Returns the number of mappings in the backing map.
     *
     * @return Size of the map.
     */
    @Override
    public final int size() {
        return table.size();
    }
}
