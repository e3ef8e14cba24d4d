package de.braveto.bpng.client.app.util.pair;

/**
 * An id with its text, e.g. a channel index with a database path.
 */
public class LongIdToStringPair extends Pair<Long, String> {

    private static final long serialVersionUID = 1L;

    /**
     * Equal only to pairs of exactly this class, not to an MbnrIPPair with the same values.
     */
    public LongIdToStringPair(Long id, String string) {
        super(id, string);
    }

    public Long getId() {
        return getL();
    }

    public String getString() {
        return getR();
    }
}
