/*
 * Activatable Ethernet port whose speed is picked from an observable list of available speeds and
 * whose auto-negotiation can be switched on or off. The speed and autoNegEnabled property names
 * match these accessors.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.log.global.EthernetSpeed;

import org.jdesktop.observablecollections.ObservableList;

/**
 * SpeedAdjustableEthernet item for enabling GUI elements
 */
public interface SpeedAdjustableEthernetPort extends ActivatableItem {

    String PROP_SPEED = "speed"; //$NON-NLS-1$
    String PROP_AUTO_NEG_ENABLED = "autoNegEnabled"; //$NON-NLS-1$

    ObservableList<EthernetSpeed> getAvailableSpeeds();

    EthernetSpeed getSpeed();

    void setSpeed(EthernetSpeed speed);

    boolean isAutoNegEnabled();

    void setAutoNegEnabled(boolean autoNegEnabled);
}
