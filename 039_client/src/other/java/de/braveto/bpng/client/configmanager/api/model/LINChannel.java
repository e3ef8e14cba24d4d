package de.braveto.bpng.client.configmanager.api.model;

import java.util.List;

/**
 * Interface represents a LIN channel.
 * 
 * 
 */
public interface LINChannel extends Channel {
    /**
     * Property Id for version.
     */
    public static final String PROP_VERSION = "Version";

    /**
     * Property Id for baudrate.
     */
    public static final String PROP_BAUDRATE = "baudrate";

    /**
     * Gets the Baudrate Unit.
     * 
     * @return the baudrate unit as String
     */
    public String getBaudrateUnit();

    /**
     * @return the baudrate
     */
    public String getBaudrate();

    /**
     * Sets the baudrate.
     * 
     * @param baudrate the baudrate to set
     */
    public void setBaudrate(String baudrate);

    /**
     * Get List of Baudrates.
     * 
     * @return the List of Baudrates
     */
    public List<String> getBaudrateListSimple();

    /**
     * Sets the Sample position.
     * 
     * @param samplePosition the Sample Position to set
     */
    public void setSamplePosition(String samplePosition);

    /**
     * Sets the container ID.
     * 
     * @param containerID
     */
    public void setContainerID(long containerID);

    /**
     * @return LIN Version
     */
    public String getVersion();

    /**
     * Sets LIN version.
     * 
     * @param version
     */
    public void setVersion(String version);

    /**
     * @return List of LIN versions
     */
    public List<String> getVersionListSimple();

}
