package de.braveto.bpng.client.configmanager.api.model;

/**
 * Interface represents a single Ethernet Socket.
 * 
 * 
 */
public interface EthSocketChannel extends Channel {

	/**
	 * Property Id for port mode.
	 */
	public static final String PROP_PORT_MODE = "portMode";
	
}
