/*
 * Pairs a numeric Mbnr with a local part name on top of LongIdToStringPair, naming both sides and
 * offering a comparator that orders pairs by Mbnr.
 */
package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.app.util.pair.LongIdToStringPair;

import java.util.Comparator;

public class MbnrLocalPartPair extends LongIdToStringPair {
    
    public MbnrLocalPartPair(Long mbnr, String localPartName) {
        super(mbnr, localPartName);
    }
    
    public Long getMbnr() {
        return getL();
    }

    public String getLocalPartName() {
        return getR();
    }
    
    /**
     * Orders pairs by ascending Long value, e.g. 5 before 12; a new comparator object is created
     * on each call.
     */
    public static Comparator<MbnrLocalPartPair> getSortByMbnrCompoarator() {
        return new Comparator<MbnrLocalPartPair>() {
            @Override
            public int compare(MbnrLocalPartPair o1, MbnrLocalPartPair o2) {
                return o1.getMbnr().compareTo(o2.getMbnr());
            }
        };
    }
}
