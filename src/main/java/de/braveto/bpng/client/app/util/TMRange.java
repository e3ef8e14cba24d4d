package de.braveto.bpng.client.app.util;

import de.braveto.bpng.client.app.util.pair.SameTypePair;

import org.jdesktop.beansbinding.Validator;
import org.openide.util.NbBundle;

/**
 * A closed range of values, both bounds included.
 *
 * @param <T> type of the bounds
 */
public class TMRange<T extends Comparable<T>> {

    private final T lowerBound;
    private final T upperBound;

    /**
     * The bounds are not checked: if lower is above upper, contains is false for every value, and
     * a null bound can make contains throw.
     */
    public TMRange(T lowerBound, T upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    /**
     * @param bounds first value is the lower, second the upper bound
     */
    public TMRange(TMPair<T, T> bounds) {
        this(bounds.getFirst(), bounds.getSecond());
    }

    /**
     * @param bounds left value is the lower, right the upper bound
     */
    public TMRange(SameTypePair<T> bounds) {
        this(bounds.getLeft(), bounds.getRight());
    }

    public T getLowerBound() {
        return lowerBound;
    }

    public T getUpperBound() {
        return upperBound;
    }

    /**
     * @return true if value lies between the bounds, both included
     */
    public boolean contains(T value) {
        // For example [1, 5] contains 1 and 5 but not 0 or 6.
        return lowerBound.compareTo(value) <= 0 && upperBound.compareTo(value) >= 0;
    }

    /**
     * @return a binding validator that lets only values inside this range reach the source
     */
    public Validator<T> getBindingValidator() {
        return new Validator<T>() {
            @Override
            public Validator<T>.Result validate(final T value) {
                // Null is rejected before contains is called, so a null value fails validation
                // instead of throwing.
                if (value == null || !contains(value)) {
                    return new Result("outOfRange", NbBundle.getMessage(TMRange.class,
                            "TMRange.outOfRange", lowerBound, upperBound));
                }
                // A null result tells Beans Binding that the value is valid.
                return null;
            }
        };
    }

    @Override
    public String toString() {
        return "[" + lowerBound + ", " + upperBound + "]";
    }
}
