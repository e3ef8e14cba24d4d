package de.braveto.bpng.client.configmanager.api.model;

import java.util.Collection;

/**
 * Interface for a task specific go between.
 *
 */
public interface CouplingProvider {
    /**
     * Returns the task ID describing which configuration object this instance belongs to.
     * @return task ID
     */
    int getPackageId();

    /**
     * Returns all defined couplings between two coupled channels.
     * @return couplings
     */
    Collection<Coupling> getCouplings();
}
