/*
 * Mutable singly linked node: one nullable value and a nullable next link.
 */
package vision.barcode.internal;

import javax.annotation.CheckForNull;

public final class LinkedNode {

    @CheckForNull
    public Object value;
    @CheckForNull
    public LinkedNode next;
}
