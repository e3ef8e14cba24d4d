/*
 * Stores Referrable items by identifier in a HashMap and mirrors each accepted one into a NetBeans
 * Lookup, so callers can fetch by identifier path or by type. add is the only way in and updates
 * both stores together; nothing removes entries.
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

@SuppressWarnings("ClassWithoutLogger")
public class ReferrableMap {

    private static final Logger LOG = Logger.getLogger(ReferrableMap.class.getName());

    private final Map<String, Referrable> map = new HashMap();

    private final InstanceContent lookupContent;

    private final Lookup lookup;

    public ReferrableMap() {
        lookupContent = new InstanceContent();
        lookup = new AbstractLookup(lookupContent);
    }

    public boolean add(final Referrable item) {
        if (item == null) {
            return false;
        }
        // The first item per identifier wins; a later duplicate is logged, identifier as {0} and
        // class as {1}, and rejected with false.
        if (map.get(item.getIdentifier()) == null) {
            map.put(item.getIdentifier(), item);
            lookupContent.add(item);
            return true;
        }
        LOG.log(Level.WARNING, "Duplicate {1} entry: {0}", new Object[]{item.getIdentifier(),
            item.getClass().getSimpleName()});
        return false;
    }

    public <T extends Referrable> T get(final String shortNamePath, final Class<T> clazz) {
        if (shortNamePath == null) {
            return null;
        }
        Referrable result = map.get(shortNamePath);
        if (result == null) {
            return null;
        }
        // With a null clazz the unchecked cast defers any mismatch to the caller's assignment.
        try {
            // checked cast so that entries of another type end up in the catch below
            return clazz != null ? clazz.cast(result) : (T) result;
        } catch (ClassCastException ex) {
            LOG.log(Level.INFO, "Entry at path \"{0}\" is of unexpected type", shortNamePath);
            LOG.log(Level.INFO, "", ex);
            return null;
        }
    }

    public <T extends Referrable> Collection<? extends T> getAll(final Class<T> clazz) {
        // Type queries go through the Lookup, so subclasses of clazz match too.
        return lookup.lookupAll(clazz);
    }

    public <T extends Referrable> T get(final Class<T> clazz) {
        // Gives null when no added item is an instance of clazz.
        return lookup.lookup(clazz);
    }
}
