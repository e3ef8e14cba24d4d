package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.TMPair;

import java.util.ArrayList;
import java.util.List;

/**
 * Interface represents a CAN channel
 * 
 * 
 */
public interface CANChannel extends Channel {

	/**
	 * BPNano2 has a base clock of 32 mhz
	 */
	public static final int BASE_CLOCK_BP2 = 32;

	/**
	 * BPMini has a base clock of 50 mhz.
	 */
	public static final int BASE_CLOCK_BPMINI = 50;

	/**
	 * Property Id for Baudrate.
	 */
	public static final String PROP_BAUDRATE = "baudrate";

	/**
	 * Property Id for AcknowledgeMODE.
	 */
	public static final String PROP_ACKNOWLEDGE = "acknowledge";
	
	/**
	 * Property Id for FilterMode.
	 */
	public static final String PROP_FILTER_ACTIVE = "filterActive";
	
	/**
     * Gets the Baudrate Unit.
     * 
     * @return the baudrate unit as String
     */
	public String getBaudrateUnit();
	
	/**
     * Appends an CANID.
     * 
     * @param canID
     *            CAN ID consisting of an Id as Long and the Selection as String. The ID is used to initialise the selected CAN Controller
     */
	public void appendCanID(TMPair<Long, String> canID);
	
	/**
     * @return the BTR0 CAN parameter
     */
	public int getBTR0();
	
	/**
     * Sets BTR0 CAN parameter.
     * 
     * @param btr0
     *            the CAN BTR0 to set
     */
	public void setBTR0(int btr0);
	
	/**
     * @return the BTR1 CAN parameter
     */
	public int getBTR1();
	
	/**
     * Sets BTR1 CAN parameter.
     * 
     * @param btr1
     *            the CAN BTR1 to set
     */
	public void setBTR1(int btr1);
	
	/**
	 * Loads the canIDList special for bpNanoRemoteII of this channel object for storing it in the xml configuration file.
	 * 
	 * @return the array list containing ID and selection of Controller.
	 */
	public ArrayList<TMPair<Long, String>> getCanIDs();
	
	/**
	 * Sets the channel id.
	 * 
	 * @param channelID to set
	 */
    public void setChannelID(int channelID);

    /**
     * Returns the container ID.
     * 
     * @return the containerID
     */
    public long getContainerID();

    /**
     * @return if the filter is active
     */
    public boolean isFilterActive();
    
	/**
     * @param containerID
     *            the containerID to set
     */
    public void setContainerID(long containerID);

    /**
     * @param filterActive
     *            true to activate the filter
     */
    public void setFilterActive(boolean filterActive);
    
    /**
     * Resets CAN IDs.
     */
    public void resetCANIDs();
    
    /**
     * @return <tt>true</tt> if the Acknowledge Mode is active
     */
    public boolean isAcknowledge();

    /**
     * Sets whether the Acknowledge Mode is active or not.
     * 
     * @param acknowledge
     */
    public void setAcknowledge(boolean acknowledge);
    
    /**
     * @return <tt>true</tt> if the channels is a highspeed channel.
     */
    public boolean isHighSpeed();
    
    /**
     * @return the baudrate
     */
    public String getBaudrate();
        
    /**
     * Sets the baudrate.
     * 
     * @param baudrate
     *            the baudrate to set
     */
    public void setBaudrate(String baudrate);

    /**
     * Get List of Baudrates.
     * 
     * @return the List of Baudrates
     */
    public List<String> getBaudrateListSimple();
    
    /**
     * @return <tt>true</tt> if it is in btr mode
     */
    public boolean isBtrModeActive();
    
    /**
     * Sets if it is in btr mode.
     * 
     * @param btrModeActive
     *            true to set it in btr mode
     */
    public void setBtrModeActive(boolean btrModeActive);

    /**
     * @return the human readable baudrate
     */
    public String getBtrBaudrateString();
    
    /**
     * @return the baseclock in mhz
     */
    public int getBaseClock();
    
    /**
     * Sets baseclock.
     * 
     * @param baseClock
     *            the value for the baseclock
    */
    public void setBaseClock(boolean baseClock);
    
}
