/*
 * Deprecated node item that holds a sampling interval together with its allowed TMRange, its unit
 * and a feature-active flag. It also has a first and last index and a settable package id.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.TMRange;

@Deprecated
public interface AICommon extends NodeItem {

    int getFirstIndex();

    int getLastIndex();

    void setSamplingInterval(int value);

    int getSamplingInterval();

    TMRange<Integer> getSamplingIntervalRange();

    String getSamplingIntervalUnit();

    boolean isSamplingIntervalFeatureActive();

    void setPackageId(final int packageId);

    @Override
    int getPackageId();
}
