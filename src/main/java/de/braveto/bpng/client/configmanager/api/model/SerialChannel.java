/*
 * Describes a serial bus channel that is also a coupled item: baud rate, data bits, parity and
 * stop bits are held as strings, the protocol as a SerialProtocolType, and there is an ECU id.
 * Each setting also has a list getter, and the protocol list comes both as enum values and as
 * strings.
 */
package de.braveto.bpng.client.configmanager.api.model;

import java.util.List;

public interface SerialChannel extends BusSpecChannel, CoupledItem {

	/**
	 * Property names for the five settings below.
	 */
	public static final String PROP_BAUDRATE = "baudrate";
	public static final String PROP_DATA_BITS = "dataBits";
	public static final String PROP_PARITY = "parity";
	public static final String PROP_PROTOCOL = "protocol";
	public static final String PROP_STOP_BITS = "stopBits";

	public String getBaudrateUnit();

	public String getEcuId();

	public void setEcuId(String ecuId);

	public List<String> getDatabitsListSimple();

	public List<SerialProtocolType> getProtocolListSimple();

	public List<String> getProtocolStringList();

	public List<String> getStopbitsListSimple();

	public String getBaudrate();

	public void setBaudrate(String baudrate);

	public List<String> getBaudrateListSimple();

	public String getDataBits();

	public void setDataBits(String dataBits);

	public List<String> getDataBitsListSimple();

	public String getParity();

	public void setParity(String parity);

	public List<String> getParityListSimple();

	public SerialProtocolType getProtocol();

	public void setProtocol(SerialProtocolType protocol);

	public String getStopBits();

	public void setStopBits(String stopBits);

	public List<String> getStopBitsListSimple();

}
