/*
 * Declares an analog input channel that is both a bus-spec channel and a pseudo bus-spec channel.
 * It re-declares the pseudo-channel container and name accessors from its parents, and adds
 * setters for CAN type and base CAN ID, a flag for bus-spec analog support and the ground
 * connection type.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.CanType;
import de.braveto.bpng.client.app.util.GroundConnectionType;

public interface AIChannel extends BusSpecChannel, PseudoBusSpecChannel {

    String PROP_BASE_CAN_ID = "baseCanId";
    String PROP_CAN_TYPE = "canType";
    String PROP_PSEUDO_CHANNEL_CONTAINER_ID = "pseudoChannelContainerId";
    String PROP_PSEUDO_CHANNEL_NAME = "pseudoChannelName";

    @Override
    Long getPseudoChannelContainerId();

    @Override
    void setPseudoChannelContainerId(Long pseudoChannelContainerId);

    @Override
    String getPseudoChannelName();

    @Override
    void setPseudoChannelName(String pseudoChannelName);

    void setCanType(CanType canType);

    void setBaseCanId(Long baseBId);

    boolean isBusSpecAnalogSupported();

    GroundConnectionType getGroundConnectionType();
}
