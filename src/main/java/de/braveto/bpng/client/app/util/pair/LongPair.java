/*
 * Two Long values, read with getLeft and getRight of SameTypePair.
 */
package de.braveto.bpng.client.app.util.pair;

public class LongPair extends SameTypePair<Long> {

    private static final long serialVersionUID = 1L;

    public LongPair(Long left, Long right) {
        super(left, right);
    }
}
