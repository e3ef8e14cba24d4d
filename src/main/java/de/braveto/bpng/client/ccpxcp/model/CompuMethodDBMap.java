/*
 * CompuMethodDB backed by a HashMap in which each entry is keyed by its own getId value. Adding an
 * entry whose ID already exists logs a warning and replaces the old one, and a lookup for a
 * non-null ID that has no entry logs a warning and returns null.
 */
package de.braveto.bpng.client.ccpxcp.model;

import de.braveto.bpng.client.ccpxcp.model.measurement.CompuMethodT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CompuMethodDBMap implements CompuMethodDB {

    private static final Logger LOG = Logger.getLogger(CompuMethodDBMap.class.getName());

    private final Map<String, CompuMethodT> compuMethods;


    public CompuMethodDBMap() {
        compuMethods = new HashMap<String, CompuMethodT>();
    }

    @Override
    public CompuMethodT getCompuMethod(final String id) {
        final CompuMethodT result = compuMethods.get(id);
        // A null ID returns null without logging; only a non-null ID with no entry is reported.
        if ((result == null) && (id != null)) {
            LOG.log(Level.WARNING, "No compu method found with ID \"{0}\"", id);
        }
        return result;
    }

    public void addCompuMethod(final CompuMethodT compuMethod) {
        if (compuMethods.containsKey(compuMethod.getId())) {
            LOG.warning(String.format("Overriding compu method with ID \"%s\" in compu method database", compuMethod.getId()));
        }
        // Runs even when the key already exists, so the most recently added method with a given ID
        // wins.
        compuMethods.put(compuMethod.getId(), compuMethod);
    }

    @Override
    public List<CompuMethodT> asList() {
        // Builds a fresh list, so callers can change it without touching the map; its order
        // follows HashMap iteration and is not stable.
        final List<CompuMethodT> result = new ArrayList<CompuMethodT>(compuMethods.size());
        result.addAll(compuMethods.values());
        return result;
    }

}
