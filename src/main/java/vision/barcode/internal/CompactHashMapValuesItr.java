package vision.barcode.internal;

/**
 * Iterator that traverses the values view of a {@link CompactHashMap}.
 */
public final class CompactHashMapValuesItr extends CompactHashMapItr {

    // Backing hash map instance
    public final CompactHashMap mapRef;

    /**
     * Creates an iterator for the values of the provided map.
     *
     * @param map Backing hash map.
     */
    public CompactHashMapValuesItr(CompactHashMap map) {
        super(map);
        mapRef = map;
    }

    /**
     * Retrieves the value stored at the specified index.
     *
     * @param index Position in the entries array.
     * @return Value at the given index.
     */
    @Override
    public final Object elementAt(int index) {
        // The base iterator only hands out indices below map.size, so this slot holds a live
        // value.
        Object[] valuesArray = mapRef.values;
        //noinspection DataFlowIssue
        return valuesArray[index];
    }
}
