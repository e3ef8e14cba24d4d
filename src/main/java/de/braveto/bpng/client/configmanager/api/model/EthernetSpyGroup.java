package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.util.List;

/**
 * A group of {@link EthernetSpyChannel}s. Can handle the 2 channel peer mode.
 */
public interface EthernetSpyGroup<T extends EthernetSpyChannel> extends PropertyChangeable {
    String PROP_PORT_FORWARDING = "portForwarding";

    List<T> getEthernetSpyChannels();

    boolean isPortForwarding();

    /**
     * Enable or disable port forwarding mode.
     * @param enabled true if enabling the port forwarding mode
     */
    void setPortForwarding(boolean enabled);

    /**
     * Returns all peer channels of the given spy channel within this group.
     */
    List<T> getPeerChannels(T spyChannel);

    /**
     * Returns the single peer channel of the given spy channel, as used in the two-channel peer
     * mode.
     */
    T getPeerChannel(T spyChannel);
    
    boolean isActive();

}
