package de.braveto.bpng.client.app.util.pair;

import java.util.Comparator;

/**
 * A mainboard number with the key it was read from; in IP based bug reports the key is the
 * device's IP address.
 */
public class MbnrIPPair extends LongIdToStringPair {

    private static final long serialVersionUID = 1L;

    public MbnrIPPair(Long mbnr, String ip) {
        super(mbnr, ip);
    }

    public Long getMbnr() {
        return getL();
    }

    public String getIP() {
        return getR();
    }

    /**
     * Sorts ascending by mainboard number only; pairs with the same number compare as equal
     * whatever their IP.
     */
    public static Comparator<MbnrIPPair> getSortByMbnrCompoarator() {
        return new Comparator<MbnrIPPair>() {
            @Override
            public int compare(MbnrIPPair o1, MbnrIPPair o2) {
                // Unboxes both numbers, so neither pair may hold a null mainboard number.
                return o1.getMbnr().compareTo(o2.getMbnr());
            }
        };
    }
}
