/*
 * Configuration contract for an Ethernet channel. It holds the target IP and port, the logger-side
 * port, the protocol and the usable Ethernet interfaces, with property-name constants for the
 * editable values.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.log.global.EthernetInterface;

import java.util.List;

public interface EthernetChannel extends LoggerIPSetting, BusSpecChannel {

	public static final String PROP_PROTOCOL = "protocol";
	public static final String PROP_TARGET_IP = "targetIP";
	public static final String PROP_TARGET_PORT = "targetPort";
	public static final String PROP_LOGGER_PORT = "loggerPort";

	public String getTargetIP();

	public void setTargetIP(String targetIP);

	public int getLoggerPort();

	public void setLoggerPort(int loggerPort);

	public int getTargetPort();

	public void setTargetPort(int targetPort);

	/**
	 * Read-only flags. EthernetProtocolType carries its own per-protocol served-by-logger flag.
	 */
	public boolean isServedByLogger();

	public boolean isMultipleTargetsPerPortSupported();

	public EthernetProtocolType getProtocol();

	public boolean isSpyMode();

	/**
	 * Takes another channel that has the same target and answers whether the two must be validated
	 * against each other.
	 */
	public boolean shouldValidateTargetWith(EthernetChannel equalTarget);

	public List<EthernetInterface> getEthInterfaces();
}
