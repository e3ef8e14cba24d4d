/*
 * Stores Referrable items keyed by identifier and mirrors each accepted item into a NetBeans
 * Lookup, so that items can be fetched either by identifier string or by type. The map and the
 * lookup hold exactly the items that add accepted. A duplicate identifier leaves the first item in
 * place.
 */
package de.braveto.bpng.client.parser.xml.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

public class ReferrableMap {

    private static final Logger LOG = Logger.getLogger(ReferrableMap.class.getName());

    private final Map<String, Referrable> map = new HashMap<>();

    private final InstanceContent lookupContent = new InstanceContent();
    private final Lookup lookup = new AbstractLookup(lookupContent);

    public boolean add(Referrable item) {
        if (item == null) {
            return false;
        }
        // A null result means the identifier is new, and the lookup is updated only here, which
        // keeps it in step with the map.
        if (map.get(item.getIdentifier()) == null) {
            map.put(item.getIdentifier(), item);
            lookupContent.add(item);
            return true;
        } else {
            LOG.log(Level.WARNING, "Duplicate {1} entry: {0}",
                    new Object[]{item.getIdentifier(), item.getClass().getSimpleName()});
            return false;
        }
    }

    public <T extends Referrable> T get(String shortNamePath, Class<T> clazz) {
        if (shortNamePath == null) {
            return null;
        }
        Referrable result = map.get(shortNamePath);
        if (result == null) {
            LOG.log(Level.INFO, "found no entry for shortName path \"{0}\"", shortNamePath);
            return null;
        }
        // With a null clazz the cast is unchecked under erasure, so a wrong type is not caught
        // here but only where the caller uses the result.
        try {
            // checked cast so that an entry of another type is reported here
            return clazz == null ? (T) map.get(shortNamePath) : clazz.cast(map.get(shortNamePath));
        } catch (ClassCastException ex) {
            LOG.log(Level.INFO, "Entry at path \"{0}\" is of unexpected type", shortNamePath);
            LOG.log(Level.INFO, "", ex);
            return null;
        }
    }
    
    public <T extends Referrable> Collection<? extends T> getAll(Class<T> clazz) {
        return lookup.lookupAll(clazz);
    }

    /**
     * Returns one stored instance of clazz, or null if there is none; use getAll when several may
     * match.
     */
    public <T extends Referrable> T get(Class<T> clazz) {
        return lookup.lookup(clazz);
    }

}
