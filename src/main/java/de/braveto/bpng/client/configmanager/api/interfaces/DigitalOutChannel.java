/*
 * Configuration contract for a digital output channel. It has a channel ID, an editable initial
 * value with its property name and activity flag, and a settable BPRapidD3 flag.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface DigitalOutChannel extends Channel {

	static final String PROP_INITIAL_VALUE = "initialValue";

	@Override
	int getChannelID();

	int getInitialValue();

	void setInitialValue(int initialValue);

	boolean isInitialValueActive();

	boolean isBPRapidD3();

	void setBPRaidD3(boolean isBPRapidD3);

}
