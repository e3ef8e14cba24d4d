/*
 * Multi-channel item with an optional sampling interval: callers check support, read the allowed
 * TMRange, then get or set the interval.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.TMRange;

public interface SamplingIntervalItem extends MultiChannelPropertyItem {

    String PROP_SAMPLINGINTERVALL = "samplingInterval"; //$NON-NLS-1$

    boolean isSamplingIntervallSupported();

    TMRange<Long> getSamplingIntervalRange();

    long getSamplingInterval();

    void setSamplingInterval(long newInterval);
}
