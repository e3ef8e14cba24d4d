/*
 * Deprecated source of default values and feature flags for the common digital input settings. It
 * covers the keep-awake and wake-up entry lists, the sampling interval range and unit, the
 * selectable modes and edge types, and the threshold interval. It also has flags for whether
 * wake-up, keep-awake, mode and threshold apply.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.log.global.DigitalInEdgeType;
import de.braveto.bpng.client.log.global.DigitalInMode;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public interface DICommonDefaults {

    public ArrayList<KeepAwakeEntry> getKeepAwakeConfigs();

    public ArrayList<WakeUpEntry> getWakeupConfigs();

    public TMRange<Integer> getSamplingIntervalRange();

    public boolean isSamplingIntervalActive();

    public String getSamplingIntervalUnit();

    /**
     * Writes these defaults back into the given DICommon item.
     */
    public void resetToDefaultConfig(DICommon configItem);

    public List<DigitalInMode> getModeTypes();

    public List<DigitalInEdgeType> getEdgeTypes();

    public boolean isWakeupActive();

    public boolean isKeepAwakeActive();

    public boolean isModeActive();

    public boolean isThresholdActive();
    
    /**
     * Bounds here are Integer, while DIChannelCommonInterface reports its threshold interval with
     * Long bounds.
     */
    public TMRange<Integer> getThresholdInterval();
}
