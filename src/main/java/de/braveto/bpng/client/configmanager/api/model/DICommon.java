package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.List;

/**
 * Shared settings for all DI channels of one package.
 */
public interface DICommon extends NodeItem {

    /**
     * Property names are used as change-event keys for the setters below.
     */
    public static final String PROP_EDGE_TYPE = "edgeType";
    public static final String PROP_SAMPLING_INTERVAL = "samplingInterval";
    public static final String PROP_MODE = "mode";
    public static final String PROP_THRESHOLD = "threshold";

    /**
     * Returns a list of possible edge types.
     *
     * @return List of edge types
     */
    public List<DIEdgeType> getEdgeTypes();

    /**
     * Returns the range of the sampling interval
     *
     * @return TMRange
     */
    public TMRange<Integer> getSamplingIntervalRange();

    /**
     * Returns the unit (ie ms, us, ns) within the Spinner
     *
     * @return String
     */
    public String getSamplingIntervalUnit();

    /**
     * Returns if Threshold is active or not.
     *
     * @return boolean
     */
    public boolean isThresholdActive();

    /**
     * Returns the interval within the threshold is changeable.
     *
     * @return TMRange
     */
    public TMRange<Integer> getThresholdInterval();

    /**
     * Returns, if the mode is active or not.
     *
     * @return boolean
     */
    public boolean isModeActive();

    /**
     * Returns the first airbase-Index.
     *
     * @return int
     */
    public int getFirstIndex();

    /**
     * Returns the last airbase-Index.
     *
     * @return int - index
     */
    public int getLastIndex();

    /**
     * Returns the samplingInterval of the Node.
     *
     * @return int
     */
    public int getSamplingInterval();

    /**
     * Sets the samplingInterval
     *
     * @param samplingInterval is the samplingInterval to set
     */
    public void setSamplingInterval(int samplingInterval);

    /**
     * Returns the mode of the Node.
     *
     * @return DIMode
     */
    public DIMode getMode();

    /**
     * Sets the DIMode
     *
     * @param mode defining the mode to set
     */
    public void setMode(DIMode mode);

    /**
     * Returns the edgeType of the Node.
     *
     * @return DIEdgeType
     */
    public DIEdgeType getEdgeType();

    /**
     * Sets the DIEdgeType
     *
     * @param edgeType
     */
    public void setEdgeType(DIEdgeType edgeType);

    /**
     * Returns a list of possible modes
     *
     * @return List of DIMode
     */
    public List<DIMode> getModeTypes();

    /**
     * Wake-up entries that refer to DI channels of this package.
     */
    public List<WakeUpEntry> getWakeUpList();

    public List<KeepAwakeEntry> getKeepAwakeList();

    /**
     * Expected to lie within getThresholdInterval when the threshold is active.
     */
    public int getThreshold();

    /**
     * Ties this node to the task ID its provider reports through getPackageId.
     */
    public void setPackageId(int packageId);

    public boolean isThresholdEditable();
}
