package vision.barcode.internal;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class ImmutableMapKeySet extends ImmutableCollection {

    // Owning immutable map reference
    public final transient ImmutableMap map;
    // Cached immutable list view of the keys
    public final transient ImmutableList list;

    /**
     * Creates an immutable key set backed by the specified {@link ImmutableMap}.
     *
     * @param map  Backing immutable map.
     * @param list Immutable list view of the keys.
     */
    public ImmutableMapKeySet(ImmutableMap map, ImmutableKeyList list) {
        this.map = map;
        // The list must hold exactly one key, because size always reports 1 while copying and
        // iteration use the list.
        this.list = list;
    }

    /**
     * Transfers this collection into the supplied array starting at the given offset.
     *
     * @param target Destination array.
     * @param offset Starting index in the destination array.
     * @return Index immediately after the last written element.
     */
    @Override
    public final int copyIntoArray(Object[] target, int offset) {
        // The element count here comes from the list, not from size().
        return list.copyIntoArray(target, offset);
    }

    /**
     * Determines whether the set contains the specified key.
     *
     * @param obj Object to check.
     * @return {@code true} if the key is present in the backing map, otherwise {@code false}.
     */
    @Override
    public final boolean contains(@CheckForNull Object obj) {
        // Membership is a non-null lookup, so a key mapped to null would be reported absent.
        return map.get(obj) != null;
    }

    /**
     * Returns an unmodifiable iterator over the keys in this set.
     *
     * @return Iterator backed by the immutable key list.
     */
    @Override
    public final UnmodifiableListIterator listIterator() {
        return list.listIterator(0);
    }

    /**
     * Returns an iterator over the keys in this set.
     *
     * @return Iterator backed by the immutable key list.
     */
    @Override
    public final Iterator iterator() {
        return list.listIterator(0);
    }

    /**
     * Returns the number of keys in this set view.
     *
     * @return Always one; the backing map is a single-entry map.
     */
    @Override
    public final int size() {
        return 1;
    }
}
