/*
 * Describes an item, identified by its package id, that has a cascading mode (off, master or
 * slave) and a start channel number for each of seven channel kinds: CAN, serial, LIN, MOST,
 * camera, Ethernet and FlexRay. Each value has its own getter and setter pair.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface Cascading {
	/**
	 * String keys for the mode and for each start number, one per getter and setter pair below.
	 */
	public static final String PROP_CASCADING = "cascading";
	public static final String PROP_CANCHANNELSTART = "cANChannelStart";
	public static final String PROP_LINCHANNELSTART = "lINChannelStart";
	public static final String PROP_SERIALCHANNELSTART = "serialChannelStart";
	public static final String PROP_MOSTCHANNELSTART = "mOSTChannelStart";
	public static final String PROP_CAMERACHANNELSTART = "cameraChannelStart";
	public static final String PROP_ETHERNETCHANNELSTART = "ethernetChannelStart";
	public static final String PROP_FLEXRAYCHANNELSTART = "flexRayChannelStart";

	public static enum CascadingMode {
		CASCADING_OFF,
		CASCADING_MASTER,
		CASCADING_SLAVE,
	};

	public int getPackageId();

	public CascadingMode getCascading();

	public void setCascading(CascadingMode cascading);

	public int getCANChannelStart();

	public void setCANChannelStart(int channelStart);

	public int getSerialChannelStart();

	public void setSerialChannelStart(int channelStart);

	public int getLINChannelStart();

	public void setLINChannelStart(int channelStart);

	public int getMOSTChannelStart();

	public void setMOSTChannelStart(int channelStart);

	public int getCameraChannelStart();

	public void setCameraChannelStart(int channelStart);

	public int getEthernetChannelStart();

	public void setEthernetChannelStart(int channelStart);

	public int getFlexRayChannelStart();

	public void setFlexRayChannelStart(int channelStart);

}
