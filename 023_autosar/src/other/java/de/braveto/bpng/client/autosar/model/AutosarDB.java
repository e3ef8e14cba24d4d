/*
 * Thin store over ReferrableMap: add refuses null or a second element with an already used short
 * name path, get returns null when nothing matches or the type differs, and getAll selects by
 * class.
 */
package de.braveto.bpng.client.autosar.model;

import java.util.Collection;

public class AutosarDB {
    private final ReferrableMap referrableMap = new ReferrableMap();

    public boolean add(Referrable referrable) {
        return referrableMap.add(referrable);
    }

    public <T extends Referrable> T get(String shortNamePath, Class<T> clazz) {
        return referrableMap.get(shortNamePath, clazz);
    }

    public <T extends Referrable> Collection<? extends T > getAll(Class<T> clazz) {
        return referrableMap.getAll(clazz);
    }


}
