package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorsContainer;

import org.jdesktop.observablecollections.ObservableList;

/**
 * Container for the complex triggers of one project.
 */
public interface
        CTContainer<T extends CTProperties> extends CTCounter {

    /**
     * Container for state of all standard complex event configurations. Lists with all available configuration.<br>
     * 
     * @return content of container as {@link ObservableList}
     */
    ObservableList<T> getCTList();

    /**
     * Removes the Complex Trigger.<br>
     * @param ct to be deleted
     */
    void removeCT(T ct);

    /**
     * Generates a new Trigger with defined standard values.<br>
     * Adds this new Trigger to {@link #getCTList()}.<br>
     */
    void addNewCT();

    /**
     * Inserts a copy of the given Trigger into the container.
     * @param ct a Trigger to be copied and added to container
     */
    void addCTCopy(T ct);

    /**
     * @return RC Monitors container
     */
    RCMonitorsContainer getRcMonitors();
}
