/*
 * Exposes the feature and speed limits that other code checks against an FPGAE configuration.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import java.util.Collection;

public interface FPGAEConfigConstraints {

    boolean isCombinedFilterModeFeatureActive();

    Collection<EthernetSpeed> getAllowedSwitchSpeedList();

    FPGAEVersion getVersion();
    boolean isBroadRReachFeatureActive();
}
