package de.braveto.bpng.client.app.util.pair;

import java.util.ArrayList;
import java.util.Objects;

public class PairArrayList<T extends Pair<?, ?>> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;

    /**
     * Compares only the left values, position by position.
     *
     * @param other the list to compare with
     * @return true if both lists hold the same left values in the same order
     */
    public boolean compareToTMPairListLeftValue(PairArrayList<T> other) {
        if (other == null || other.size() != size()) {
            return false;
        }
        for (int i = 0; i < size(); i++) {
            if (!Objects.equals(get(i).getL(), other.get(i).getL())) {
                return false;
            }
        }
        return true;
    }
}
