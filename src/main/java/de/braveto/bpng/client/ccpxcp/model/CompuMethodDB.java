/*
 * Read-only lookup of CompuMethodT entries by string ID, plus access to every entry as a list.
 */
package de.braveto.bpng.client.ccpxcp.model;

import de.braveto.bpng.client.ccpxcp.model.measurement.CompuMethodT;

import java.util.List;

public interface CompuMethodDB {
    
    public CompuMethodT getCompuMethod(String id);
    
    public List<CompuMethodT> asList();

}
