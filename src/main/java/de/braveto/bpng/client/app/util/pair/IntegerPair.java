/*
 * Two Integer values, read with getLeft and getRight of SameTypePair.
 */
package de.braveto.bpng.client.app.util.pair;

public class IntegerPair extends SameTypePair<Integer> {

    private static final long serialVersionUID = 1L;

    public IntegerPair(Integer left, Integer right) {
        super(left, right);
    }
}
