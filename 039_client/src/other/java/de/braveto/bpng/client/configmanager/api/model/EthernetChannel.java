package de.braveto.bpng.client.configmanager.api.model;

/**
 * Interface represents an ethernet channel considers
 * protocol, activation, port and target IP.
 *  
 * 
 */
public interface EthernetChannel extends LoggerIPSetting, Channel {
    
    /**
	 * Property Id for protocol.
	 */
	public static final String PROP_PROTOCOL = "protocol";
	
	/**
	 * Property Id for target IP.
	 */
	public static final String PROP_TARGET_IP = "targetIP";
	
	/**
     * Property Id for port.
     */
    public static final String PROP_PORT = "port";

    /**
     * SpyMode:<br>
     * Use this String if you want to compare the current mode of the EthernetChannel to the SpyMode.
     */
    public static final String PROTOCOL_SPY_MODE = "SpyMode";
	
	/**
	 * @return the targeIP
	 */
	public String getTargetIP();
	
	/**
	 * Sets the target IP.
	 * 
	 * @param targetIP the targetIP to set
	 */
	public void setTargetIP(String targetIP);

	/**
	 * @return The port for this logger IP setting or 0 if none is supported.
	 */
	public int getPort();

	/**
	 * Sets the port for this logger IP setting.
	 * 
	 * @param port
	 *            The new port value.
	 */
	public void setPort(int port);
	
	/**
	 * check if this configuration is a LoggerPort
	 * 
	 * @return true if is a LoggerPort
	 */
	public boolean isLoggerPort();

	/**
	 * @return the protocol
	 * 
	 */
	public String getProtocol();
	
	/**
	 * @return true, if the both channel configs match in the Validation
	 */
	public boolean shouldValidateTargetWith(EthernetChannel other);
}
