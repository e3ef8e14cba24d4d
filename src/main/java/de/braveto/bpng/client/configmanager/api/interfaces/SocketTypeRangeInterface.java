package de.braveto.bpng.client.configmanager.api.interfaces;

import java.util.List;

/**
 * Contains information about socket type dependent settings.
 */
public interface SocketTypeRangeInterface extends FPGABusConfigInterface {

    boolean isBrrRJ45Switchable();

    boolean isIpPortFilter();

    /**
     * Channel numbers for which no-message-lost mode is available.
     */
    List<Integer> getNoMessageLostChannels();
}
