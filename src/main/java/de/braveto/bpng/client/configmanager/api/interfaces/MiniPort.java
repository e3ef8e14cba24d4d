package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.log.global.SocketType;

/**
 * Port whose socket type picks, among others, BroadR-Reach.
 */
public interface MiniPort extends Socket1000BaseT1Port {

    String PROP_SOCKET_TYPE = "socketType";

    boolean isBroadRReachFeatureActive();

    SocketType getSocketType();

    void setSocketType(SocketType socketType);

    /**
     * Is only true when broadR-Reach feature is active and SocketType is set to BroadR-Reach.
     *
     * @return true if BroadR-Reach is used otherwise false
     */
    default boolean isBroadRReachActive() {
        // Throws NullPointerException if the feature is active and the socket type is null.
        return isBroadRReachFeatureActive() && getSocketType().equals(SocketType.BROADR_REACH);
    }
}
