package de.braveto.bpng.client.ccpxcp.model.configuration;

import de.braveto.bpng.client.configmanager.api.interfaces.TSLItem;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for the XCP configuration data loaded from file via JiBX databinding. It contains
 * the list of XCP devices, a list of the configured CAN transports, and Ethernet transports.
 * 
 */
public class XcpConfig implements TSLItem {

	/**
	 * These lists start as null until a setter, an add method or a getter creates them. The
	 * getters replace null with a new empty list, so callers never see null.
	 */
	private List<XCPDeviceConfig> xcpDevice;
	private List<CANTransport> canTransport;
	private List<EthernetTransport> ethernetTransport;
	/**
	 * Default license feature name, which setLicenseFeature can overwrite.
	 */
	private String licenseFeature = "XCP";
	/**
	 * Offset pushed to every device, both in addDevice and whenever the device list or the offset
	 * is replaced.
	 */
	private int tslOffset = 1;

	/**
	 * List of all contained XCP devices.
	 * 
	 * @return
	 */
	public List<XCPDeviceConfig> getXcpDevice() {
		// Lazily creates and keeps the list, so later adds through the returned list change this
		// config.
		if (this.xcpDevice == null) {
			this.xcpDevice = new ArrayList<>();
		}
		return this.xcpDevice;
	}

	public void setXcpDevice(final List<XCPDeviceConfig> xcpDevice) {
		// Stores the given list itself, not a copy. setOffset then stamps the current offset onto
		// every device in it. A null list is accepted and leaves the field null.
		this.xcpDevice = xcpDevice;
		setOffset();
	}

	/**
	 * List of all contained CAN Transports.
	 * 
	 * @return
	 */
	public List<CANTransport> getCanTransport() {
		if (this.canTransport == null) {
			this.canTransport = new ArrayList<>();
		}
		return this.canTransport;
	}

	public void setCanTransport(final List<CANTransport> canTransport) {
		this.canTransport = canTransport;
	}

	/**
	 * List of all contained Ethernet Transports.
	 * 
	 * @return
	 */
	public List<EthernetTransport> getEthernetTransport() {
		if (this.ethernetTransport == null) {
			this.ethernetTransport = new ArrayList<>();
		}
		return this.ethernetTransport;
	}

	public void setEthernetTransport(final List<EthernetTransport> ethernetTransport) {
		this.ethernetTransport = ethernetTransport;
	}

	/**
	 * @see de.braveto.bpng.client.configmanager.api.model.TSLItem#getLicenseFeature()
	 */
	public String getLicenseFeature() {
		return this.licenseFeature;
	}

	public void setLicenseFeature(final String licenseFeature) {
		this.licenseFeature = licenseFeature;
	}

	@Override
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
	}

	@Override
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
	}

	@Override
	public int getMappingChannelID() {
		// The mapping methods are fixed. There is no mapping channel (-1), mapping is never
		// active, the setters ignore their input, and the mapping string is empty.
		return -1;
	}

	@Override
	public void setMappingChannelID(final int id) {
	}

	@Override
	public boolean isMappingActive() {
		return false;
	}

	@Override
	public void setMappingActive(final boolean active, final boolean firePC) {
	}

	@Override
	public String getMappingString() {
		return "";
	}

	/**
	 * Finds the CAN transport of the device configuration which have the passed Transport ID
	 * attached.
	 * 
	 * @param transportID
	 * @return The {@link CANTransport}, or null if there is no {@link CANTransport} with the
	 *         passed Transport ID.
	 */
	public CANTransport findCANTransport(final Integer transportID) {
		// transportID must not be null, or equals throws a NullPointerException. The first match
		// is returned, so a duplicate ID later in the list is never found.
		for (final CANTransport transport : getCanTransport()) {
			if (transportID.equals(transport.getTransportID())) {
				return transport;
			}
		}
		return null;
	}

	/**
	 * Finds the Ethernet transport of the device configuration which have the passed Transport ID
	 * attached.
	 * 
	 * @param transportID
	 * @return The {@link EthernetTransport}, or null if there is no {@link EthernetTransport} with
	 *         the passed Transport ID.
	 */
	public EthernetTransport findEthernetTransport(final Integer transportID) {
		// Same rules as findCANTransport: transportID must not be null, and the first match wins.
		for (final EthernetTransport transport : getEthernetTransport()) {
			if (transportID.equals(transport.getTransportID())) {
				return transport;
			}
		}
		return null;
	}

	/**
	 * @return the tslOffset
	 */
	public int getTslOffset() {
		return this.tslOffset;
	}

	/**
	 * @param tslOffset the tslOffset to set
	 */
	public void setTslOffset(final int tslOffset) {
		// Assigning the offset alone is not enough. Devices already added keep their old value
		// until setOffset re-applies it.
		this.tslOffset = tslOffset;
		setOffset();
	}

	/**
	 * Add a device, called by JiBX binding.
	 * 
	 * @param xcpDeviceConfig
	 */
	void addDevice(final XCPDeviceConfig xcpDeviceConfig) {
		// The offset in effect when a device is added is applied at once. A later setTslOffset
		// updates it again.
		xcpDeviceConfig.setTslOffset(this.tslOffset);
		getXcpDevice().add(xcpDeviceConfig);
	}

	/**
	 * Add a CAN transport, called by JiBX binding.
	 * 
	 * @param canTransport
	 */
	void addCanTransport(final CANTransport canTransport) {
		getCanTransport().add(canTransport);
	}

	/**
	 * Add an Ethernet transport, called by JiBX binding.
	 * 
	 * @param ethernetTransport
	 */
	void addEthernetTransport(final EthernetTransport ethernetTransport) {
		getEthernetTransport().add(ethernetTransport);
	}

	/**
	 * Skips a null list instead of creating one, so no empty list is made as a side effect.
	 */
	private void setOffset() {
		if (this.xcpDevice != null) {
			for (final XCPDeviceConfig c : this.xcpDevice) {
				c.setTslOffset(this.tslOffset);
			}
		}
	}

	/*
	 * Public constant String listing the JiBX binding factories sorted by version number.
	 */
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v03Factory"
			+ "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v04Factory"
			+ "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v05Factory"
			+ "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v06Factory"
			+ "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v07Factory|";
}
