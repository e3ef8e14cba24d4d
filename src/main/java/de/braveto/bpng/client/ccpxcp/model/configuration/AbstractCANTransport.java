/*
 * Extends Transport with CAN settings: the channel number, the master and slave IDs with their
 * CanType, and the baud rate read from the A2L file. Each setter fires a change event through the
 * pcs field inherited from Transport, named by the matching PROP_ constant. getIDMasterMax and
 * getIDSlaveMax derive the highest allowed ID from the stored CanType. The class reports "CAN" as
 * its protocol name and does not report CAN FD.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

import de.braveto.bpng.client.config.model.globals.CanType;

import java.math.BigInteger;

/**
 * Configuration type for Xcp and Ccp transports using CAN.
 *
 */
public class AbstractCANTransport extends Transport {

	/*
     * IMPORTANT: keep this in sync with JiBX_binding_*.xml
     */
	public static final String PROP_CHANNEL = "channel";
	public static final String PROP_ID_MASTER = "idMaster";
	public static final String PROP_ID_MASTER_TYPE = "idMasterType";
	public static final String PROP_ID_SLAVE = "idSlave";
	public static final String PROP_ID_SLAVE_TYPE = "idSlaveType";
	public static final String PROP_A2L_BAUDRATE = "a2lBaudrate";

	/**
	 * CAN channel number.
	 */
	protected Integer   channel;
	/**
	 * Master CAN ID.
	 */
	protected Long idMaster;
	/**
	 * Decides the ID range that getIDMasterMax reports for idMaster.
	 */
	protected CanType idMasterType;
	/**
	 * Slave CAN ID.
	 */
	protected Long idSlave;
	protected CanType idSlaveType;
	/**
	 * Baudrate set in A2L file.
	 */
	protected BigInteger a2lBaudrate;

	/**
	 * Both constructors pass their argument to Transport unchanged, and the provider form is
	 * protected.
	 */
	public AbstractCANTransport(DeviceConfig deviceConfig) {
		super(deviceConfig);
	}

	protected AbstractCANTransport(DeviceConfigProvider prov) {
		super(prov);
	}

	public Integer getChannel() {
		return channel;
	}

	public void setChannel(Integer value) {
		final Integer oldValue = channel;
		channel = value;
		pcs.firePropertyChange(PROP_CHANNEL, oldValue, channel);
	}

	public Long getIdMaster() {
		return idMaster;
	}

	public void setIdMaster(Long value) {
		final Long oldValue = idMaster;
		idMaster = value;
		pcs.firePropertyChange(PROP_ID_MASTER, oldValue, idMaster);
	}

	public CanType getIdMasterType() {
		return idMasterType;
	}

	public void setIdMasterType(CanType value) {
		final CanType oldValue = idMasterType;
		idMasterType = value;
		pcs.firePropertyChange(PROP_ID_MASTER_TYPE, oldValue, idMasterType);
	}

	public Long getIdSlave() {
		return idSlave;
	}

	public void setIdSlave(Long value) {
		final Long oldValue = idSlave;
		idSlave = value;
		pcs.firePropertyChange(PROP_ID_SLAVE, oldValue, idSlave);
	}

	public CanType getIdSlaveType() {
		return idSlaveType;
	}

	public void setIdSlaveType(CanType value) {
		final CanType oldValue = idSlaveType;
		idSlaveType = value;
		pcs.firePropertyChange(PROP_ID_SLAVE_TYPE, oldValue, idSlaveType);
	}

	public long getIDMasterMax() {

		// The limit follows the type currently stored, so changing idMasterType changes this
		// result without changing idMaster.
		return getIDMax(getIdMasterType());
	}

	public long getIDSlaveMax() {

		return getIDMax(getIdSlaveType());
	}

	/**
	 * STANDARD gives 0x7FF (2047, the 11-bit maximum); any other value, null included, gives
	 * 0x1FFFFFFF (536870911, the 29-bit maximum).
	 */
	private long getIDMax(final CanType canType) {

		if (canType == CanType.STANDARD) {
			return 0x7FF;
		}
		return 0x1FFFFFFF;
	}

	public BigInteger getA2lBaudrate() {
		return a2lBaudrate;
	}

	public void setA2lBaudrate(final BigInteger baudrate) {
		final BigInteger oldValue = a2lBaudrate;
		a2lBaudrate = baudrate;
		pcs.firePropertyChange(PROP_A2L_BAUDRATE, oldValue, a2lBaudrate);
	}

	@Override
	public String getTransportProtocolName() {
		return "CAN";
	}

	/**
	 * @return true for a CAN FD transport
	 */
	public boolean isCanFD() {
		// This class always answers false, so a CAN FD answer can only come from an override.
		return false;
	}
}
