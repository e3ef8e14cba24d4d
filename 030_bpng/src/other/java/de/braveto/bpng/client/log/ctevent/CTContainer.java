/*
 * Editable, observable list of CT entries with operations to add a new one, add a copy and remove
 * one, plus the inherited trigger counts.
 */
package de.braveto.bpng.client.log.ctevent;

import org.jdesktop.observablecollections.ObservableList;

public interface CTContainer extends CTCounter {

    public ObservableList<? extends CTProperties> getCTList();

    public void removeCT(CTProperties triggerConfig);

    public void addNewCT();

    public void addCTCopy(CTProperties triggerConfig);

}
