package de.braveto.bpng.client.app.util;

/**
 * Two values kept together; both are fixed once created.
 *
 * @param <A> type of the first value
 * @param <B> type of the second value
 */
public class Tuple<A, B> {

    public final A first;
    public final B second;

    /**
     * Neither value is checked, so either may be null.
     */
    public Tuple(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
