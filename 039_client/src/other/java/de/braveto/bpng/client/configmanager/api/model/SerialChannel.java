package de.braveto.bpng.client.configmanager.api.model;

import java.util.List;

/**
 * Interface represents a serial channel.
 * 
 * 
 */
public interface SerialChannel extends Channel {

	/**
	 * Property Id for protocol.
	 */
	public static final String PROP_PROTOCOL = "protocol";
	
	/**
	 * Property Id for baudrate.
	 */
	public static final String PROP_BAUDRATE = "baudrate";

	/**
	 * Property Id for data bits.
	 */
	public static final String PROP_DATA_BITS = "dataBits";

	/**
	 * Property Id for parity.
	 */
	public static final String PROP_PARITY = "parity";

	/**
	 * Property Id for stop bits.
	 */
	public static final String PROP_STOP_BITS = "stopBits";
	
    /**
     * Gets the Baudrate Unit.
     * 
     * @return the baudrate unit as String
     */
	public String getBaudrateUnit();
	
	/**
	 * @return the ecuID
	 */
	public String getEcuId();
	
    /**
     * Sets the ecuID.
     * 
     * @param ecuID the ecuID to set
     */
    public void setEcuId(String ecuID);

    /**
     * sets the container ID.
     * 
     * @param containerID The containerID to set.
     */
    public void setContainerID(long containerID);

    /**
	 * @return the containerID
	 */
	public long getContainerID();

	/**
	 * @return List of data bits
	 */
	public List<String> getDatabitsListSimple();

	/**
	 * @return List of protocols
	 */
	public List<String> getProtocolListSimple();

	/**
	 * @return List of stop bits
	 */
	public List<String> getStopbitsListSimple();

	/**
	 * @return the baudrate
	 */
	public String getBaudrate();

	/**
	 * Sets the baudrate.
	 * 
	 * @param baudrate the baudrate to set
	 */
	public void setBaudrate(String baudrate);

	/**
	 * Get List of Baudrates.
	 * 
	 * @return the List of Baudrates
	 */
	public List<String> getBaudrateListSimple();
   
    /**
     * @return the DataBits
     */
    public String getDataBits();
    
    /**
     * Sets the data bits.
     * 
     * @param dataBits the data bits to set
     */
    public void setDataBits(String dataBits);

    /**
     * Gets List of Data Bits.
     * 
     * @return the List of Data Bits
     */
    public List<String> getDataBitsListSimple();
    
    /**
     * @return the parity
     */
    public String getParity();

    /**
     * Sets the parity.
     * 
     * @param parity the parity to set
     */
    public void setParity(String parity);

    /**
     * Gets List of Parities.
     * 
     * @return the List of Parities
     */
    public List<String> getParityListSimple();
    
    /**
     * @return the protocol
     */
    public String getProtocol();
    
    /**
     * Sets the protocol.
     * 
     * @param protocol the protocol to set
     */
    public void setProtocol(String protocol);

    /**
     * @return Stop Bits
     */
    public String getStopBits();
    
    /**
     * Sets stop bits.
     * 
     * @param stopbits the number of stop bits to set
     */
    public void setStopBits(String stopbits);

    /**
     * Gets List of Stop Bits.
     * 
     * @return the List of Stop Bits
     */
    public List<String> getStopBitsListSimple();
}
