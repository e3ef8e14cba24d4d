package de.braveto.bpng.client.autosar.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

/**
 * Map class for resolving all {@link Referrable} instances by their fully qualified name.
 */
class ReferrableMap {

    /**
     * Every element is indexed twice: by path in map and by type in lookup. Both are written
     * together in add, so they hold the same elements.
     */
    private static final Logger LOG = Logger.getLogger(ReferrableMap.class.getName());
    private final Map<String, Referrable> map = new HashMap<String, Referrable>();
    private final InstanceContent lookupContent = new InstanceContent();
    private final Lookup lookup = new AbstractLookup(lookupContent);

    /**
     * Add element to map.
     *
     * @param item element to add.
     * @return true when added successfully. False - an entry with the same shortName exists already. In this case the
     * parser must report an error message, and ignore the element. If item is null, nothing will be added, and false
     * will be returned.
     */
    public boolean add(Referrable item) {
        if (item == null) {
            return false;
        }

        // Duplicates are decided by path alone; a second element with the same path is refused,
        // even if it has another type.
        if (map.get(item.getShortNamePath()) == null) {
            // The path is used as a key as it stands. A null path is a valid HashMap key, so one
            // element with no path can still be stored.
            map.put(item.getShortNamePath(), item);
            lookupContent.add(item);
            return true;
        }
        else {
            // Placeholders are numbered: {1} is the class name and {0} the path, e.g. "Duplicate
            // SystemSignal entry: /a/b".
            LOG.log(Level.WARNING, "Duplicate {1} entry: {0}", new Object[] {item.getShortNamePath(),
                                                                             item.getClass().getSimpleName()});
            return false;
        }
    }

    /**
     * Search for component. For best stability do generally apply this filter:
     * 1) Check if shortNamePath is valid
     * 2) Check if there is a candidate at the path (null-check)
     * 3) Check if candidate is of expected type (null-check)
     * <p>
     *
     * @param shortNamePath path shortNamePath of element
     * @param clazz         Class T of element expected. May be null. In case the result does not match class T a
     *                      message will be printed with log level INFO, returning <code>null</code>.
     * @return <code>null</code> when no element with expected type is found for shortNamePath.
     */
    public <T extends Referrable> T get(String shortNamePath, Class<T> clazz) {
        Referrable result = map.get(shortNamePath);

        if (result == null) {
            LOG.log(Level.INFO, "found no entry for shortName path \"{0}\"", shortNamePath);
            return null;
        }
        else {
            try {
                // Without a class the cast is unchecked, so a wrong type shows up later at the
                // caller's assignment and not here.
                return clazz == null ? (T)result : clazz.cast(result);
            } catch (ClassCastException ex) {
                LOG.log(Level.INFO, "Entry at path \"{0}\" is of unexpected type", shortNamePath);
                LOG.log(Level.INFO, "", ex);
                return null;
            }
        }
    }

    /**
     * Filters by type through the lookup and not by path. The order of the results is the lookup's
     * order, not the path order.
     */
    public <T extends Referrable> Collection<? extends T > getAll(Class<T> clazz) {
        return lookup.lookupAll(clazz);
    }
}
