/*
 * Describes an Ethernet channel as a bus-spec channel that also carries logger IP settings, adding
 * target IP, target port and logger port accessors and the chosen EthernetProtocolType. The PROP_
 * constants name these properties; isServedByLogger, isSpyMode and shouldValidateTargetWith expose
 * per-channel flags and a check against another channel.
 */
package de.braveto.bpng.client.configmanager.api.model;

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

    public boolean isServedByLogger();

    public boolean isMultipleTargetsPerPortSupported();

    public EthernetProtocolType getProtocol();

    public boolean isSpyMode();
    
    public boolean shouldValidateTargetWith(EthernetChannel etherCh);
}
