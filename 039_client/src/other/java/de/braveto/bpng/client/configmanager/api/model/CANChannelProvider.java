package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.util.List;

/**
 * Provides the CAN Channels and detailed properties AND the BusSpec of the CAN channels.
 * 
 */
public interface CANChannelProvider extends ConfigItem {

	/**
	 * @return the CAN HS CommonItem
	 */
	public CANCommon getCANHSCommon();

	/**
	 * @return the CAN LS CommonItem which might be null
	 */
	public CANCommon getCANLSCommon();

	/**
	 * @return the configured BusSpec
	 */
	public BusSpec getBusSpec();

	/**
	 * @return list of {@link CANChannel}s
	 */
	public List<CANChannel> getCANChannels();

}
