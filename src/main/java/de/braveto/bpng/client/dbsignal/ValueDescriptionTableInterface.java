package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.app.util.ValueDescriptionTableEntryInterface;

import java.util.List;

/**
 * Describe the interface of a value description table.
 */
public interface ValueDescriptionTableInterface {
	
	/**
	 * Get the Entries
	 * @return
	 */
    public List<ValueDescriptionTableEntryInterface> getEntryList();
	
}
