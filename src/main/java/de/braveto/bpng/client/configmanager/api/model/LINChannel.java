/*
 * Describes a LIN bus-spec channel whose baud rate, sample position and version are strings. The
 * baud rate and version each come with a simple list of string choices, and the baud rate has a
 * separate unit string.
 */
package de.braveto.bpng.client.configmanager.api.model;

import java.util.List;

/**
 * Interface for a LIN Channel. 
 * 
 */
public interface LINChannel extends BusSpecChannel {

    public static final String PROP_BAUDRATE = "baudrate";    
    public static final String PROP_ACKNOWLEDGE = "acknowledge";
    public static final String PROP_VERSION = "Version";

    public String getBaudrateUnit();
    
    public String getBaudrate();    
    
    public int getChannelID();
    
    public void setBaudrate(String baudrate);  
    
    public List<String> getBaudrateListSimple();
    
    public String getSamplePosition();

    public void setSamplePosition(String samplePosition);
    
    public String getVersion();

    public void setVersion(String version);

    public List<String> getVersionListSimple();

}
