package de.braveto.bpng.client.app.util.pair;

/**
 * A pair whose two values have the same type, e.g. the lower and upper bound of a range.
 */
public class SameTypePair<T> extends Pair<T, T> {

    private static final long serialVersionUID = 1L;

    /**
     * No order between left and right is enforced; a range may be given reversed.
     */
    public SameTypePair(T left, T right) {
        super(left, right);
    }

    public T getLeft() {
        return getL();
    }

    public T getRight() {
        return getR();
    }
}
