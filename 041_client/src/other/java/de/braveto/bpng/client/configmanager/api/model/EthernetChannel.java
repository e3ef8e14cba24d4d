/*
 * Defines an Ethernet channel: inherited logger IP and bus-channel traits plus target IP, port and
 * protocol. It also gives name keys for those three, a spy-mode protocol value and a
 * target-validation check.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface EthernetChannel extends LoggerIPSetting, BusSpecChannel {

  public static final String PROP_PROTOCOL = "protocol";
  public static final String PROP_TARGET_IP = "targetIP";
  public static final String PROP_PORT = "port";

  public static final String PROTOCOL_SPY_MODE = "SpyMode";

  String getTargetIP();

  void setTargetIP(String targetIP);

  int getPort();

  void setPort(int port);

  boolean isLoggerPort();

  boolean isMultipleTargetsPerPortSupported();

  String getProtocol();

  boolean shouldValidateTargetWith(EthernetChannel ec);
}
