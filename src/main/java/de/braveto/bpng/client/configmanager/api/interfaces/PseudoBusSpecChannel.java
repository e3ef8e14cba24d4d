/*
 * Pseudo bus-spec channel for the GUI. It names its properties and exposes a container ID and a
 * channel name, both readable and writable; the container ID is a boxed Long, so it can hold null.
 * CAN type and base CAN ID can only be set through this interface.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.log.global.CanType;

/**
 * Pseudo Bus Spec channel for enabling GUI elements
 */
public interface PseudoBusSpecChannel extends Channel, BusSpecChannel {

    String PROP_PSEUDOCONTAINERID = "pseudoContainerID"; //$NON-NLS-1$
    String PROP_BASE_CAN_ID = "baseCanId"; //$NON-NLS-1$
    String PROP_CAN_TYPE = "canType"; //$NON-NLS-1$
    String PROP_PSEUDO_CHANNEL_CONTAINER_ID = "pseudoChannelContainerId"; //$NON-NLS-1$
    String PROP_PSEUDO_CHANNEL_NAME = "pseudoChannelName"; //$NON-NLS-1$


    Long getPseudoChannelContainerId();

    void setPseudoChannelContainerId(Long value);

    String getPseudoChannelName();

    void setPseudoChannelName(String value);

    void setCanType(CanType canType);

    void setBaseCanId(Long baseCanId);

}
