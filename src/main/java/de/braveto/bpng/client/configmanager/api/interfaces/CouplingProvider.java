package de.braveto.bpng.client.configmanager.api.interfaces;

import java.util.Collection;

/**
 * Interface for providers that can handle coupling between different node items. See also the {@link Coupling}
 * class.
 */
public interface CouplingProvider {

    /**
     * Couplings held by this provider; each one links two items via its initialize method.
     */
    Collection<Coupling> getCouplings();

    void addCoupling(Coupling coupling);

    int getPackageId();

}
