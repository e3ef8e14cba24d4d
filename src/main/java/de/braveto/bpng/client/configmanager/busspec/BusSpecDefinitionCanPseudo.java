/*
 * Bus spec definitions that also carry a base CAN ID and the CAN frame type derived from it.
 */
package de.braveto.bpng.client.configmanager.busspec;

import de.braveto.bpng.client.log.global.CanType;

public interface BusSpecDefinitionCanPseudo extends BusSpecDefinition {
    long getBaseCanId();

    void setBaseCanId(long baseCanId);

    CanType getCanType();
}
