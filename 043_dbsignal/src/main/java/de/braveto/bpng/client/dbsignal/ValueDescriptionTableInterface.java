package de.braveto.bpng.client.dbsignal;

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
