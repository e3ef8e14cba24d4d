/*
 * Supplies the default sampling-interval range, unit and activation flag for analog common
 * settings, and resets an AICommon to those defaults.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.TMRange;

public interface AICommonDefaults {

    TMRange<Integer> getSamplingIntervalRange();

    boolean isSamplingIntervalActive();

    String getSamplingIntervalUnit();

    void resetToDefaultConfig(AICommon se);
}
