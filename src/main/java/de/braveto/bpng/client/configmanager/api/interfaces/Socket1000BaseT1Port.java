/*
 * A port that is both a BroadRReach port and a speed-adjustable port.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface Socket1000BaseT1Port extends BroadRReachEthernetPort, SpeedAdjustableEthernetPort {
}
