/*
 * Holds settings shared by a block of analog channels: a first-to-last index span, and a sampling
 * interval with its allowed range, unit and feature flag, all tied to a settable package ID.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.TMRange;

public interface AICommon extends NodeItem {

    int getFirstIndex();

    int getLastIndex();

    void setSamplingInterval(int samplingInterval);

    int getSamplingInterval();

    TMRange<Integer> getSamplingIntervalRange();

    String getSamplingIntervalUnit();

    boolean isSamplingIntervalFeatureActive();

    void setPackageId(int packageId);

    @Override
    int getPackageId();
}
