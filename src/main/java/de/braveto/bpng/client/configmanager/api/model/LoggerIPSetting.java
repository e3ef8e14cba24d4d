package de.braveto.bpng.client.configmanager.api.model;

/**
 * An interface representing the properties of the {@link IPPanel} IP, subnet.
 * 
 * 
 */
public interface LoggerIPSetting {
	
	/**
	 * @return Wether the IP-Validation is activated for this object
	 */
	public boolean isActive();

	/**
	 * @return <tt>true</tt> if subnet is <code>255.0.0.0</code>,
	 *         <code>255.255.0.0</code>, <code>255.255.255.0</code> or <code>255.255.255.255</code>
	 */
	public boolean isSubnetKnown();

	/**
	 * Gets info, if logger IP validation is active.
	 * 
	 * @return true, if logger IP validation is active
	 */
	public boolean isLoggerIPValidationActive();

	/**
	 * Gets the logger IP.
	 * 
	 * @return logger IP as String
	 */
	public String getLoggerIP();

	/**
	 * Gets the Subnet Mask.
	 * 
	 * @return the subnet mask as String
	 */
	public String getSubnetMask();

	/**
	 * @return a human readable string consisting of a str key + ethernet interface this setting belongs to
	 */
	public String getFullDisplayName();

	/**
	 * @return See {@link #PROP_ETHERNET_INTERFACE}
	 */
	public EthernetInterface getEthernetInterface();

	/** Property Id for the ethernetInterface type. */
	public static final String PROP_ETHERNET_INTERFACE = "ethernetInterface";

	/**
	 * Delivers <code>true</code> if the vlan is active for this channel.<br>
	 * This affects also the IP validation result.
	 * 
	 * @return <code>true</code> if the vlan is activated
	 */
	public boolean isVlanActive();

	/**
	 * @return the vlan ID of this channel
	 */
	public int getVlanID();
}
