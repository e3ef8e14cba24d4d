package de.braveto.bpng.client.configmanager.api.model;

/**
 * Interface represents a DI channel
 * 
 * 
 */
public interface DIChannel extends Channel {
	/**
	 * @return Gets reference to Analogue Input. (-1 if no reference)
	 */
	public int getAnalogInRef();
}
