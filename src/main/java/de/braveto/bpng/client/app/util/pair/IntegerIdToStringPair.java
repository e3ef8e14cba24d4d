package de.braveto.bpng.client.app.util.pair;

/**
 * An id with its text, e.g. a channel index with a database path.
 */
public class IntegerIdToStringPair extends Pair<Integer, String> {

    private static final long serialVersionUID = 1L;

    /**
     * Equal only to pairs of exactly this class; a DBAssignment with the same values is not equal.
     */
    public IntegerIdToStringPair(Integer id, String string) {
        super(id, string);
    }

    public Integer getId() {
        return getL();
    }

    public String getString() {
        return getR();
    }
}
