/*
 * Activatable port that carries a BroadRReachMode. PROP_BROAD_R_REACH_MODE is the property name
 * for changes of that mode.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.log.global.BroadRReachMode;

public interface BroadRReachEthernetPort extends ActivatableItem {

    String PROP_BROAD_R_REACH_MODE = "broadRReachMode";

    void setBroadRReachMode(BroadRReachMode broadRReachMode);

    BroadRReachMode getBroadRReachMode();
}
