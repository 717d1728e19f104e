package vision.barcode.internal;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Base iterator implementation for {@link CompactHashMap}.
 */
public abstract class CompactHashMapItr implements Iterator {

    // Backing compact hash map instance
    public final CompactHashMap map;
    // Modification count snapshot used to detect concurrent structural changes
    public int expectedModCount;
    // Current index within the map's storage arrays
    public int nextIndex;
    // Index returned by the most recent call to next()
    public int currentIndex;

    /**
     * Creates an iterator for the supplied compact hash map.
     *
     * @param map Backing hash map.
     */
    public CompactHashMapItr(CompactHashMap map) {
        this.map = map;
        expectedModCount = map.modCount;
        // An empty map starts exhausted, because -1 is the sentinel that hasNext checks.
        nextIndex = map.isEmpty() ? -1 : 0;
        currentIndex = -1;
    }

    /**
     * Indicates whether another element is available to iterate.
     *
     * @return {@code true} if more elements exist, otherwise {@code false}.
     */
    @Override
    public final boolean hasNext() {
        return nextIndex >= 0;
    }

    /**
     * Returns the next element in the iteration.
     *
     * @return Element located at the next index.
     * @throws ConcurrentModificationException if the map changed during iteration.
     * @throws NoSuchElementException          if no further elements are available.
     */
    @Override
    public final Object next() {
        CompactHashMap map = this.map;
        // Any change to the map made other than through this iterator's own remove fails fast
        // here.
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        currentIndex = nextIndex;
        Object value = elementAt(nextIndex);
        int next = nextIndex + 1;
        // Indices 0 through size-1 are visited. For example, size 3 yields 0, 1, 2 and then the -1
        // sentinel.
        nextIndex = next >= map.size ? -1 : next;
        return value;
    }

    /**
     * Returns the element stored at the provided position.
     *
     * @param index Position within the map's storage arrays.
     * @return Element located at the supplied index.
     */
    public abstract Object elementAt(int index);

    /**
     * Removes the most recently returned element from the map.
     *
     * @throws ConcurrentModificationException if the map changed during iteration.
     * @throws IllegalStateException           if no element has been returned yet or it was already removed.
     */
    @Override
    public final void remove() {
        CompactHashMap map = this.map;
        int modCount = map.modCount;
        int expected = expectedModCount;
        if (modCount != expected) {
            throw new ConcurrentModificationException();
        }
        boolean canRemove = currentIndex >= 0;
        if (!canRemove) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        // This matches the 32 step added to modCount per removal, as in the entry set's remove, so
        // this iterator stays valid after its own removal.
        expectedModCount = expected + 32;
        // The key is read at currentIndex before the map changes its arrays.
        map.remove(map.keys[currentIndex]);
        // The map shrank by one, so step back. If the last element was removed, -1 becomes -2 and
        // hasNext stays false.
        nextIndex--;
        // Resetting to -1 makes a second remove without next() throw IllegalStateException.
        currentIndex = -1;
    }
}
