package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.List;

/**
 * Interface provides the DICommon and default values for an channel.
 * 
 */
public interface DICommon extends NodeItem {

	/**
	 * @return Gets first index
	 */
	public int getFirstIndex();

	/**
	 * @return Gets last index
	 */
	public int getLastIndex();

	/**
	 * @return Gets sampling interval
	 */
	public int getSamplingInterval();
	
	/**
	 * @param samplingInterval
	 *            Sets sampling interval
	 */
	public void setSamplingInterval(int samplingInterval);

	/**
	 * @return Gets mode
	 */
	public DIMode getMode();

	/**
	 * @param mode
	 *            Sets mode
	 */
	public void setMode(DIMode mode);
	
	/**
	 * @return Gets edge type
	 */
	public DIEdgeType getEdgeType();

	/**
	 * @param edgeType
	 *            Sets edge type
	 */
	public void setEdgeType(DIEdgeType edgeType);
	
	/**
	 * Lists the DIMode values offered for selection; the mode set through setMode is expected to
	 * be one of them.
	 */
	public List<DIMode> getModeTypes();

	/**
	 * @return Gets Wake Up list
	 */
	public List<WakeUpEntry> getWakeUpList();

	/**
	 * @return Gets keep awake list
	 */
	public List<KeepAwakeEntry> getKeepAwakeList();
	
	/**
	 * @return Threshold setting (in millivolts: 4000 == 4V) 
	 */
	public int getThreshold();
	
	/**
	 * @param packageId Sets this object's Package ID
	 */
	public void setPackageId(int packageId);
	
	/**
     * @return Gets this object's Package ID
     */
    @Override
    public int getPackageId();

	/**
	 * Property keys for DICommon settings, presumably used as names in property change events;
	 * renaming one breaks any listener that matches on the old string.
	 */
	public static final String PROP_SAMPLING_INTERVAL = "samplingInterval";
	public static final String PROP_MODE = "mode";
	public static final String PROP_EDGE_TYPE = "edgeType";
	public static final String PROP_THRESHOLD = "threshold";
	
}
