package de.braveto.bpng.client.app.util;

import java.util.Objects;

/**
 * Two values kept together, e.g. a result flag and its message.
 *
 * @param <F> type of the first value
 * @param <S> type of the second value
 */
public class TMPair<F, S> {

    private F first;
    private S second;

    /**
     * Both values stay null until the setters are called.
     */
    public TMPair() {
    }

    public TMPair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public void setFirst(F first) {
        this.first = first;
    }

    public S getSecond() {
        return second;
    }

    public void setSecond(S second) {
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TMPair<?, ?> other = (TMPair<?, ?>) obj;
        // Null values equal only null. Type arguments are erased, so only the stored values decide
        // equality.
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        // The hash follows the mutable values, so do not call a setter while the pair is a key in
        // a hash-based map or set.
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        // For example a pair of true and "done" prints as "(true, done)".
        return "(" + first + ", " + second + ")";
    }
}
