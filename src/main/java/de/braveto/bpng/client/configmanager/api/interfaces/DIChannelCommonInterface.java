/*
 * Digital-input settings shared by single channels, channel groups and the common node item. These
 * are edge type, mode, threshold and minimum wake-up duration, each with a property-name constant.
 * It also gives the lists of selectable edge types, modes, protocols and polarities, and flags
 * telling whether mode and threshold are active and whether the threshold is editable.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.log.global.DigitalInEdgeType;
import de.braveto.bpng.client.log.global.DigitalInMode;
import de.braveto.bpng.client.log.global.DigitalInPolarity;
import de.braveto.bpng.client.log.global.DigitalInProtocol;

import java.util.List;

public interface DIChannelCommonInterface extends SamplingIntervalItem {

    public static final String PROP_EDGE_TYPE = "edgeType";
    public static final String PROP_MODE = "mode";
    public static final String PROP_THRESHOLD = "threshold";
    public static final String PROP_MINIMUM_WAKEUP_DURATION = "minimumWakeUpDuration";

    List<DigitalInEdgeType> getEdgeTypes();

    boolean isThresholdActive();

    TMRange<Long> getThresholdInterval();

    boolean isModeActive();

    DigitalInMode getMode();

    void setMode(DigitalInMode mode);

    DigitalInEdgeType getEdgeType();

    void setEdgeType(DigitalInEdgeType edgeType);

    List<DigitalInMode> getModeTypes();

    /**
     * The threshold is an int, while getThresholdInterval reports its bounds as Long values.
     */
    int getThreshold();

    void setThreshold(int threshold);

    void setPackageId(int packageId);

    boolean isThresholdEditable();

    List<DigitalInProtocol> getProtocols();

    List<DigitalInPolarity> getPolarities();

    boolean isEnhancedWakeUpConfiguration();

    int getMinimumWakeUpDuration();

    void setMinimumWakeUpDuration(int minimumWakeUpDuration);
}
