/*
 * Holds a start and end value as a serializable pair of public, mutable fields.
 */
package de.braveto.bpng.ReferenceDatabase;

import java.io.Serializable;

public class TimeSpan implements Serializable {

    /**
     * Both values are stored exactly as passed, in any order.
     */
    public TimeSpan(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long start;
    public long end;
}
