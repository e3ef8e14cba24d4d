package de.braveto.bpng.client.app.util.pair;

import java.util.List;

/**
 * A text (e.g. a database file name) with a list of entries read from it.
 */
public class StringToListPair<T> extends Pair<String, List<T>> {

    private static final long serialVersionUID = 1L;

    /**
     * The list is held by reference, so later changes to it show in equals and hashCode.
     */
    public StringToListPair(String string, List<T> list) {
        super(string, list);
    }

    public String getString() {
        return getL();
    }

    public List<T> getList() {
        return getR();
    }
}
