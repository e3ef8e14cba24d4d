/*
 * Two Byte values, read with getLeft and getRight of SameTypePair.
 */
package de.braveto.bpng.client.app.util.pair;

public class BytePair extends SameTypePair<Byte> {

    private static final long serialVersionUID = 1L;

    public BytePair(Byte left, Byte right) {
        super(left, right);
    }
}
