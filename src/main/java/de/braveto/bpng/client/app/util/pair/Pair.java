package de.braveto.bpng.client.app.util.pair;

import java.io.Serializable;
import java.util.Objects;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

/**
 * A left and a right value. Subclasses name the two slots with their own getters, so the
 * slots themselves are not marshalled; subclasses marshal only their annotated members.
 */
@XmlTransient
@XmlAccessorType(XmlAccessType.NONE)
public class Pair<L, R> implements Serializable {

    private static final long serialVersionUID = 1L;

    private L l;
    private R r;

    /**
     * Both values may be null; equals, hashCode and toString handle null.
     */
    public Pair(L l, R r) {
        this.l = l;
        this.r = r;
    }

    public L getL() {
        return l;
    }

    public R getR() {
        return r;
    }

    /**
     * Pairs are mutable. Changing a value changes hashCode, so a pair must not be changed while it
     * is a key in a hash based collection.
     */
    public void setL(L l) {
        this.l = l;
    }

    public void setR(R r) {
        this.r = r;
    }

    /**
     * Copies both values of the other pair into this one.
     */
    public void updateFrom(Pair<? extends L, ? extends R> other) {
        this.l = other.l;
        this.r = other.r;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so pairs of different subclasses are never equal, even with
        // equal values.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Pair<?, ?> other = (Pair<?, ?>) obj;
        return Objects.equals(l, other.l) && Objects.equals(r, other.r);
    }

    @Override
    public int hashCode() {
        return Objects.hash(l, r);
    }

    @Override
    public String toString() {
        // For example, 1 and "a" give "(1, a)".
        return "(" + l + ", " + r + ")";
    }
}
