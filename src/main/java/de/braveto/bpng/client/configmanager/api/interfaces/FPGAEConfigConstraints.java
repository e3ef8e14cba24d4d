/*
 * Feature constraints of an FPGA-E: flags for combined filter mode and BroadRReach, the allowed
 * switch speeds, and the FPGA-E variant.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.log.global.EthernetSpeed;

import java.util.Collection;

public interface FPGAEConfigConstraints {

    boolean isCombinedFilterModeFeatureActive();

    Collection<EthernetSpeed> getAllowedSwitchSpeedList();

    FPGAEVariantInterface getFPGAEVariant();

    boolean isBroadRReachFeatureActive();

}
