/*
 * CompuTabDB backed by a HashMap keyed by each tab's getId value; adding a duplicate ID logs a
 * warning and overwrites the earlier tab.
 */
package de.braveto.bpng.client.ccpxcp.model;

import de.braveto.bpng.client.ccpxcp.model.measurement.CompuTabT;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class CompuTabDBMap implements CompuTabDB {

    private static final Logger LOG = Logger.getLogger(CompuTabDBMap.class.getName());

    private final Map<String, CompuTabT> compuTabs;


    public CompuTabDBMap() {
        compuTabs = new HashMap<String, CompuTabT>();
    }

    @Override
    public CompuTabT getCompuTab(final String id) {
        // Unlike the compu method store, a miss returns null without writing a log entry.
        return compuTabs.get(id);
    }

    public void addCompuTab(final CompuTabT compuTab) {
        if (compuTabs.containsKey(compuTab.getId())) {
            LOG.
                    warning(String.format("Overriding compu tab with ID \"%s\" in compu tab database", compuTab.getId()));
        }
        compuTabs.put(compuTab.getId(), compuTab);
    }

    @Override
    public Collection<CompuTabT> asList() {
        // Returns the map's live values view rather than a copy, so it reflects later additions,
        // and removing from it removes map entries.
        return compuTabs.values();
    }

}
