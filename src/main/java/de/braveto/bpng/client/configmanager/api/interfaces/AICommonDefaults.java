/*
 * Deprecated source of sampling-interval defaults, namely range, unit and active flag, which can
 * reset an AICommon to its default configuration.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.TMRange;

@Deprecated
public interface AICommonDefaults {

    TMRange<Integer> getSamplingIntervalRange();

    boolean isSamplingIntervalActive();

    String getSamplingIntervalUnit();

    void resetToDefaultConfig(AICommon aiCommon);
}
