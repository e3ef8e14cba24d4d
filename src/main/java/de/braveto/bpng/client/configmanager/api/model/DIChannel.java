package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.CanType;
import de.braveto.bpng.client.app.util.GroundConnectionType;

/**
 * Interface for a Digital Input Channel
 */
public interface DIChannel extends BusSpecChannel, PseudoBusSpecChannel {

    /**
     * Property names are used as change-event keys, so renaming one breaks any listener bound to
     * the old string.
     */
    public static final String PROP_BASE_CAN_ID = "baseCanId";
    public static final String PROP_CAN_TYPE = "canType";
    public static final String PROP_PSEUDO_CHANNEL_NAME = "pseudoChannelName";
    public static final String PROP_PSEUDO_CHANNEL_CONTAINER_ID = "pseudoChannelContainerId";

    /**
     * ContainerID for the DiscretePseudoCan-Channel
     *
     * @return Long
     */
    public Long getPseudoChannelContainerId();

    /**
     * Sets the pseudoChannelContainerId
     *
     * @param pseudoChannelContainerId
     */
    public void setPseudoChannelContainerId(Long pseudoChannelContainerId);

    /**
     * Returns the name of the PseudoChannel
     *
     * @return String
     */
    public String getPseudoChannelName();

    /**
     * Sets the name of the PseudoChannel
     *
     * @param pseudoChannelName
     */
    public void setPseudoChannelName(String pseudoChannelName);

    /**
     * Defines, whether this {@code DI channel} is digital for the {@code BusSpec}
     *
     * @return boolean
     */
    public boolean isBusSpecDigitalSupported();

    /**
     * Sets the defined {@code CanType}
     *
     * @param canType
     */
    public void setCanType(CanType canType);

    /**
     * Sets the given baseCanId
     *
     * @param baseCanId is the id to set
     */
    public void setBaseCanId(Long baseCanId);

    /**
     * Getter of analog-reference value
     *
     * @return analog-reference value
     */
    public int getAnalogInRef();

    /**
     * Getter for GroundConnection type.
     *
     * @return GroundConnectionType
     */
    public GroundConnectionType getGroundConnectionType();
}
