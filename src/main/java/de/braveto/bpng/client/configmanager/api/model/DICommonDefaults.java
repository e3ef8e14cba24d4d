/*
 * Supplies defaults for the common digital input settings: keep-awake and wake-up entries with
 * their enable flags, the sampling interval range, unit and flag, the allowed modes and edge
 * types, and the threshold range. resetToDefaultConfig takes the DICommon to reset.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.ArrayList;
import java.util.List;

public interface DICommonDefaults {

    public boolean isKeepAwakeActive();

    public ArrayList<KeepAwakeEntry> getKeepAwakeConfigs();

    public ArrayList<WakeUpEntry> getWakeupConfigs();

    public boolean isWakeupActive();

    public TMRange<Integer> getSamplingIntervalRange();

    public boolean isSamplingIntervalActive();

    public String getSamplingIntervalUnit();

    public boolean isModeActive();

    public void resetToDefaultConfig(DICommon diCommon);

    public List<DIMode> getModeTypes();

    public List<DIEdgeType> getEdgeTypes();

    public boolean isThresholdActive();

    public TMRange<Integer> getThresholdInterval();
}
