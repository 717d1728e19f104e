package vision.barcode.internal;

import java.util.AbstractMap;

/**
 * Immutable list view over the entries of an {@link ImmutableMapEntrySet}.
 */
public final class ImmutableMapEntryList extends ImmutableList {

    // Backing entry-set view
    public final ImmutableMapEntrySet mapRef;

    /**
     * Creates a list view backed by the given entry-set.
     *
     * @param entrySet Immutable entry-set providing the elements.
     */
    public ImmutableMapEntryList(ImmutableMapEntrySet entrySet) {
        mapRef = entrySet;
    }

    /**
     * Retrieves the entry at the specified position.
     *
     * @param index Position within this list.
     * @return Map entry constructed from the key/value pair at the given index.
     */
    @Override
    public final Object get(int index) {
        // Ensure the requested index is within bounds
        ImmutableMapEntrySet entrySet = mapRef;
        IndexChecks.checkIndex(index, entrySet.size);

        // Each entry in the backing array occupies two slots (key, value),
        // so multiply the index by two to obtain the key slot.
        int slotIndex = index + index;
        Object[] keysAndValues = entrySet.alternatingKeysAndValues;
        // For example, index 2 reads its key from slot 4 and its value from slot 5.
        Object entryKey = keysAndValues[slotIndex];
        //noinspection DataFlowIssue
        Object entryValue = keysAndValues[slotIndex + 1];
        //noinspection DataFlowIssue
        return new AbstractMap.SimpleImmutableEntry(entryKey, entryValue);
    }

    /**
     * Returns the size of this list.
     *
     * @return Number of elements in this list.
     */
    @Override
    public final int size() {
        // The count comes from the entry set. The backing array has two slots per entry, so its
        // length is not the size.
        return mapRef.size;
    }
}
