/*
 * Lookup of CompuTabT entries by string ID, plus access to all of them as a collection.
 */
package de.braveto.bpng.client.ccpxcp.model;

import de.braveto.bpng.client.ccpxcp.model.measurement.CompuTabT;

import java.util.Collection;

public interface CompuTabDB {

    public CompuTabT getCompuTab(String id);

    public Collection<CompuTabT> asList();

}
